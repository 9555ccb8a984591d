// Stand-in for the In Loco ads SDK (see AdView.java).
package com.inlocomedia.android.ads;

public class AdRequest {
    public void setAdUnitId(String adUnitId) {}
}
