/*
 * Wraps the network SDK's ad view as a banner. load stops early when consent for this network is
 * required and withheld, or when the requested size does not fit the screen width. Otherwise it
 * initialises the shared ad manager, configures a view and starts one request. Load, failure and
 * click callbacks go to the BannerAd notifications, and the other listener callbacks do nothing.
 * unloadInternal destroys the view and the ad manager together, and does nothing if load never
 * created a view.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import com.inneractive.api.ads.sdk.InneractiveAdView;
import com.inneractive.api.ads.sdk.InneractiveErrorCode;
import com.inneractive.api.ads.sdk.InneractiveMediationName;
import com.taltator.addapptr.AATKit;
import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ConsentHelper;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.InneractiveHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class InneractiveBanner extends BannerAd {
    /**
     * Screen width in dp at or above which only the 768x90 placement is accepted.
     */
    public static final int LEADERBOARD_BANNER_WIDTH = 728;

    public InneractiveAdView banner;

    private InneractiveAdView.InneractiveBannerAdListener createBannerListener() {
        return new InneractiveAdView.InneractiveBannerAdListener() {

            @Override
            public void inneractiveBannerExpanded(InneractiveAdView inneractiveAdView) {
            }

            @Override
            public void inneractiveBannerResized(InneractiveAdView inneractiveAdView) {
            }

            @Override
            public void inneractiveBannerCollapsed(InneractiveAdView inneractiveAdView) {
            }

            @Override
            public void inneractiveAdWillOpenExternalApp(InneractiveAdView inneractiveAdView) {
            }

            @Override
            public void inneractiveBannerClicked(InneractiveAdView inneractiveAdView) {
                notifyListenerThatAdWasClicked();
            }

            @Override
            public void inneractiveInternalBrowserDismissed(InneractiveAdView inneractiveAdView) {
            }

            @Override
            public void inneractiveBannerFailed(InneractiveAdView inneractiveAdView, InneractiveErrorCode inneractiveErrorCode) {
                notifyListenerThatAdFailedToLoad("Error code: " + inneractiveErrorCode.toString());
            }

            @Override
            public void inneractiveBannerLoaded(InneractiveAdView inneractiveAdView) {
                notifyListenerThatAdWasLoaded();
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

        // When consent is required, only an explicit WITHHELD for this network blocks the load.
        // Any other value, or no consent requirement, lets it go on.
        if (ConsentHelper.isConsentRequired() && ConsentHelper.getConsentForNetwork(AdNetwork.INNERACTIVE) == AATKit.Consent.WITHHELD) {
            notifyListenerThatAdFailedToLoad("GDPR consent witheld. Inneractive ads will not load.");
            return false;
        }

        InneractiveAdView.AdType adType;
        if (size == BannerSize.Banner300x250) {
            adType = InneractiveAdView.AdType.Rectangle;
        } else {
            // The placement size must match the one expected for the screen width in dp.
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            float scaleFactor = displayMetrics.density;
            // Converts pixels to dp. For example, 1080 px at density 3.0 is 360 dp, which needs a
            // 320x53 placement, while 1536 px at density 2.0 is 768 dp, which needs 768x90.
            float widthDp = displayMetrics.widthPixels / scaleFactor;
            // A mismatch fails the load with false before the SDK is initialised or any view is
            // built.
            if ((widthDp >= LEADERBOARD_BANNER_WIDTH && size != BannerSize.Banner768x90) ||
                (widthDp < LEADERBOARD_BANNER_WIDTH && size != BannerSize.Banner320x53)) {
                notifyListenerThatAdFailedToLoad("Banner placement size does not match banner size that would be returned "
                                                 + "by Inneractive SDK.");
                return false;
            }
            adType = InneractiveAdView.AdType.Banner;
        }

        // The manager is initialised before each view is built and destroyed again in
        // unloadInternal.
        InneractiveHelper.initializeInneractiveAdManager(activity);
        banner = new InneractiveAdView(activity, placementData, adType);
        banner.setMediationName(InneractiveMediationName.OTHER);
        banner.setRefreshInterval(0);

        if (targetingInformation.hasKeywordTargeting()) {
            // All keyword targeting values are passed as one comma-separated string.
            banner.setKeywords(targetingInformation.getValuesAsString(","));
        }

        banner.setBannerAdListener(createBannerListener());
        banner.loadAd();
        return true;
    }

    @Override
    public void unloadInternal() {
        if (banner != null) {
            banner.destroy();
            // Nulling the view means a second unload skips destroying the view and the manager
            // again.
            banner = null;
            InneractiveHelper.destroyInneractiveAdManager();
        }
    }
}
