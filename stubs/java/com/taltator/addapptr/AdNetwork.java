// Stand-in for AATKit's ad network list (see AATKit.java): the networks the project names.
package com.taltator.addapptr;

public enum AdNetwork {
    ADMOB, ADX, DFP, AMAZONHB, APPLOVIN, CRITEO, FACEBOOK, INMOBI, INNERACTIVE, MOPUB, SMARTAD, UNITYADS, VUNGLE, YANDEX, INLOCO
}
