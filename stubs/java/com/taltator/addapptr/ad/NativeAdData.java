// Stand-in for AATKit's native ad (see AATKit.java); the stand-in never delivers one.
package com.taltator.addapptr.ad;

public class NativeAdData {
    public boolean isExpired() {
        return false;
    }
}
