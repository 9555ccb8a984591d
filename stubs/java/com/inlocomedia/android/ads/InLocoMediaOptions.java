// Stand-in for the In Loco ads SDK (see AdView.java).
package com.inlocomedia.android.ads;

import android.content.Context;

public class InLocoMediaOptions {
    private static final InLocoMediaOptions instance = new InLocoMediaOptions();

    public static InLocoMediaOptions getInstance(Context context) {
        return instance;
    }

    public void setAdsKey(String key) {}

    public void setRequiresUserPrivacyConsent(boolean required) {}
}
