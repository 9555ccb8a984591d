// Stand-in for the In Loco ads SDK (see AdView.java).
package com.inlocomedia.android.ads;

public interface AdViewListener {
    void onAdViewReady(AdView adView);

    void onAdError(AdView adView, AdError adError);

    void onAdLeftApplication(AdView adView);
}
