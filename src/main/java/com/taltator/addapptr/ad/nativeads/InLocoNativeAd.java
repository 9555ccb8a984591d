/*
 * Loads one native ad through the InLoco SDK and feeds it into the shared NativeAd flow. load gets
 * the ad unit from InLocoHelper, creates the impression tracker and starts an asynchronous
 * request. The request listener copies the response's texts and image URLs into assets, then
 * reports success or failure. attachToLayout hooks the tracker and a click handler onto the
 * container, and the tracker's callback reports and registers the impression. unloadInternal
 * releases the tracker and the response, so isReady turns false again.
 */
package com.taltator.addapptr.ad.nativeads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.nativeads.NativeAdManager;
import com.inlocomedia.android.ads.nativeads.NativeAdResponse;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.NativeAd;
import com.taltator.addapptr.ad.networkhelpers.InLocoHelper;
import com.taltator.addapptr.module.NativeAdViewImpressionTracker;
import com.taltator.addapptr.module.TargetingInformation;

public class InLocoNativeAd extends NativeAd implements NativeAdViewImpressionTracker.NativeAdViewImpressionListener {

    public NativeAdViewImpressionTracker impressionTracker;
    /**
     * Set only by the request listener on success and cleared by unloadInternal; isReady depends
     * solely on it being non-null.
     */
    public NativeAdResponse loadedNativeAd;

    private NativeAdManager.RequestListener createListener() {
        return new NativeAdManager.RequestListener() {
            @Override
            public void onAdReceived(NativeAdResponse nativeAdResponse) {
                loadedNativeAd = nativeAdResponse;

                // Assets are stored before the loaded notification, so a listener reacting to it
                // can already read them.
                setAsset("headline", loadedNativeAd.getTitle());
                setAsset("description", loadedNativeAd.getDescription());
                setAsset("cta", loadedNativeAd.getCallToAction());
                setAsset("icon", loadedNativeAd.getIconUrl());
                setAsset("main", loadedNativeAd.getMainImageUrl());

                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onAdError(AdError adError) {
                notifyListenerThatAdFailedToLoad(adError.toString());
            }
        };
    }

    @Override
    public void attachToLayout(ViewGroup adContainerLayout, View admobiAdView, View progressBar) {
        super.attachToLayout(adContainerLayout, admobiAdView, progressBar);

        // A null container still runs the base attach but skips impression tracking and click
        // handling.
        if (adContainerLayout != null) {
            impressionTracker.attachToView(adContainerLayout);

            adContainerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyListenerThatAdWasClicked();
                    // The click is reported to the listener first, then handed to the SDK with the
                    // clicked view's context.
                    loadedNativeAd.performClick(v.getContext());
                }
            });
        }
    }

    @Override
    public View getBrandingLogo() {
        return null;
    }

    @Override
    public boolean isReady() {
        return loadedNativeAd != null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public boolean load(Activity activity, String adNetworkKey, BannerSize bannerSize, TargetingInformation targetingInformation) {
        super.load(activity, adNetworkKey, bannerSize, targetingInformation);

        final String adUnit;
        try {
            // A key without two colon-separated parts, or with an appId different from an earlier
            // init, throws here; that becomes a load failure and false, and no request is sent.
            adUnit = InLocoHelper.initAndExtractAdUnit(adNetworkKey, activity.getApplication());
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }

        AdRequest request = new AdRequest();
        request.setAdUnitId(adUnit);

        // Created before the request so it already exists when attachToLayout attaches it to the
        // container.
        this.impressionTracker = new NativeAdViewImpressionTracker(0, 0, this);

        NativeAdManager.requestAd(activity, request, createListener());

        // True only means the request was started; the outcome arrives later through the listener.
        return true;
    }

    public void onImpressionDetected() {
        notifyListenerThatAdIsShown();

        if (loadedNativeAd != null) {
            // Skipped when unload has already cleared the response.
            loadedNativeAd.registerImpression(getActivity());
        }
    }

    @Override
    public void unloadInternal() {
        super.unloadInternal();

        if (impressionTracker != null) {
            impressionTracker.destroy();
            impressionTracker = null;
        }

        loadedNativeAd = null;
    }
}
