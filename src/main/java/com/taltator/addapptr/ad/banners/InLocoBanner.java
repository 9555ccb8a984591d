/*
 * Wraps the network SDK's AdView as a banner. load turns the placement data into an ad unit id,
 * builds a view sized for the requested banner, and starts a request. The request's outcome
 * reaches the BannerAd notifications through the listener. pause, resume and unloadInternal act on
 * the view only once load has created it.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.view.View;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.AdType;
import com.inlocomedia.android.ads.AdView;
import com.inlocomedia.android.ads.AdViewListener;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.InLocoHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class InLocoBanner extends BannerAd {

    public AdView banner;

    private AdViewListener createListener() {
        return new AdViewListener() {

            @Override
            public void onAdViewReady(AdView adView) {
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onAdError(AdView adView, AdError adError) {
                notifyListenerThatAdFailedToLoad(adError.toString());
            }

            // Leaving the application is the only event reported as a click.
            @Override
            public void onAdLeftApplication(AdView adView) {
                notifyListenerThatAdWasClicked();
            }
        };
    }

    @Override
    public View getBannerView() {
        return banner;
    }

    @Override
    public boolean load(Activity activity, String placementData, BannerSize size, TargetingInformation targetingInformation) {
        super.load(activity, placementData, size, targetingInformation);
        String adUnitId;
        // Any exception while initialising or reading the placement data ends the load with its
        // message and false, before a view is created.
        try {
            adUnitId = InLocoHelper.initAndExtractAdUnit(placementData, activity.getApplication());
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }

        banner = new AdView(activity);
        // Only the 300x250 size gets a medium rectangle; every other size asks for the small
        // banner type.
        if (size == BannerSize.Banner300x250) {
            banner.setType(AdType.DISPLAY_BANNER_MEDIUM_RECTANGLE);
        } else {
            banner.setType(AdType.DISPLAY_BANNER_SMALL);
        }

        AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(adUnitId);

        banner.setAdListener(createListener());
        banner.loadAd(adRequest);
        // true means the request was started, not that an ad arrived, which is reported through
        // the listener.
        return true;
    }

    @Override
    public void pause() {
        if (banner != null) {
            // The view is paused before BannerAd's own pause, and resume runs the two steps in the
            // reverse order.
            banner.pause(false);
        }
        super.pause();
    }

    @Override
    public void resume(Activity activity) {
        super.resume(activity);
        if (banner != null) {
            banner.resume();
        }
    }

    @Override
    public void unloadInternal() {
        if (banner != null) {
            banner.destroy();
        }
    }
}
