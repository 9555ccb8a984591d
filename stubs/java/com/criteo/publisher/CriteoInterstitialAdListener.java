// Stand-in for the Criteo publisher SDK's interstitial listener type, which the vendored Criteo
// files call.
package com.criteo.publisher;

public interface CriteoInterstitialAdListener {
    void onAdClosed();

    void onAdClicked();

    void onAdLeftApplication();
}
