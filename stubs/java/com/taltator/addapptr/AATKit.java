// Stand-in for the AATKit ad SDK (com.taltator.addapptr): no ad server exists here, so it
// serves no ads. Placements are kept by name; every request ends without an ad, so waterfalls end.
package com.taltator.addapptr;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.taltator.addapptr.ad.NativeAdData;
import com.taltator.addapptr.ad.VASTAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AATKit {
    static final Map<String, Integer> placementIds = new HashMap<>();
    static Application application;
    static Delegate delegate;
    static boolean consentRequired;

    public interface Delegate {
        void aatkitHaveAd(int placementId);
        void aatkitHaveAdForPlacementWithBannerView(int placementId, BannerPlacementLayout bannerView);
        void aatkitHaveVASTAd(int placementId, VASTAdData data);
        void aatkitNoAd(int placementId);
        void aatkitObtainedAdRules(boolean fromTheServer);
        void aatkitPauseForAd(int placementId);
        void aatkitResumeAfterAd(int placementId);
        void aatkitShowingEmpty(int placementId);
        void aatkitUnknownBundleId();
        void aatkitUserEarnedIncentive(int placementId);
    }

    /** A consent that AATKit applies when it is configured with it. */
    public interface DetailedConsent {
        void reconfigure(android.content.Context context);
    }

    public enum Consent { OBTAINED, WITHHELD, UNKNOWN }

    public static void init(AATKitConfiguration configuration) {
        application = configuration.application;
        delegate = configuration.delegate;
        consentRequired = configuration.consentRequired;
        if (configuration.detailedConsent != null) configuration.detailedConsent.reconfigure(application);
    }

    public static void reconfigure(AATKitRuntimeConfiguration configuration) {
        consentRequired = configuration.consentRequired;
        if (configuration.detailedConsent != null && application != null) {
            configuration.detailedConsent.reconfigure(application);
        }
    }

    public static void addAdNetworkForKeywordTargeting(AdNetwork network) {}
    public static void setLogLevel(int level) {}
    public static void enableDebugScreen() {}
    public static void disableDebugScreen() {}
    public static void setNetworkEnabled(AdNetwork network, boolean enabled) {}
    /**
     * Both do nothing here, while AATKit relies on them to pause and resume its placements with
     * the activity.
     */
    public static void onActivityPause(Activity activity) {}
    public static void onActivityResume(Activity activity) {}
    /**
     * Targeting is dropped here; AATKit attaches it to the placement's ad requests.
     */
    public static void setTargetingInfo(int placementId, Map<String, List<String>> info) {}

    public static int getPlacementIdForName(String name) {
        Integer id = placementIds.get(name);
        return id == null ? -1 : id;
    }

    /**
     * The size is ignored here; AATKit uses it for the placement's ads.
     */
    public static int createPlacement(String name, PlacementSize size) {
        return idFor(name);
    }

    public static int createRewardedVideoPlacement(String name) {
        return idFor(name);
    }

    public static BannerPlacement createBannerPlacement(String name, BannerConfiguration configuration) {
        return new BannerPlacement(idFor(name));
    }

    private static int idFor(String name) {
        int id = getPlacementIdForName(name);
        if (id == -1) {
            id = placementIds.size();
            placementIds.put(name, id);
        }
        return id;
    }

    /** No ad comes: the delegate hears aatkitNoAd on the main thread. */
    public static void reloadPlacement(int placementId) {
        post(() -> { if (delegate != null) delegate.aatkitNoAd(placementId); });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Reloads once; AATKit keeps reloading the placement on a timer until stopPlacementAutoReload.
     */
    public static void startPlacementAutoReload(int placementId) {
        reloadPlacement(placementId);
    }

    public static void stopPlacementAutoReload(int placementId) {}

    public static boolean hasAdForPlacement(int placementId) {
        return false;
    }

    public static boolean showPlacement(int placementId) {
        return false;
    }

    public static NativeAdData getNativeAd(int placementId) {
        return null;
    }

    /**
     * Always false here, unlike AATKit, which reports true once the placement's frequency cap is
     * reached.
     */
    public static boolean isFrequencyCapReachedForPlacement(int placementId) {
        return false;
    }

    public static AdNetwork getNativeAdNetwork(NativeAdData ad) {
        return null;
    }

    public static String getNativeAdTitle(NativeAdData ad) {
        return null;
    }

    public static String getNativeAdDescription(NativeAdData ad) {
        return null;
    }

    public static String getNativeAdCallToAction(NativeAdData ad) {
        return null;
    }

    public static String getNativeAdImageUrl(NativeAdData ad) {
        return null;
    }

    public static String getNativeAdIconUrl(NativeAdData ad) {
        return null;
    }

    public static void attachNativeAdToLayout(NativeAdData ad, ViewGroup layout, View mainImageView, View iconView) {}
    public static void detachNativeAdFromLayout(NativeAdData ad) {}
    public static void reportAdSpaceForPlacement(int placementId) {}
}
