/*
 * Connects a host ad-management contract to the AATKit SDK. The constructor hooks an activity
 * lifecycle observer into the application, `init` builds the SDK configuration from global
 * `AdManager` flags, and `parse` turns JSON entries into `AddapptrAdConfig` objects. `release`
 * walks the AdManager's loaded configs and creates any missing AATKit placements by ad type, while
 * each `AddapptrAdConfig` builds its ad view on demand and reuses a placement id when one exists.
 * `setNetworksEnabled`, called from `show` and `release`, toggles every `AdNetwork` and replays
 * pause or resume on the tracked activity, which keeps the observer's `aatkitEnabled` flag in step
 * with the SDK.
 */
package ads.addapptr

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.MobileAds
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.AATKitConfiguration
import com.taltator.addapptr.AdNetwork
import com.taltator.addapptr.ConsentAutomatic
import com.taltator.addapptr.PlacementSize
import org.json.JSONObject
import tv.zenbetix.adsmanager.addapptr.ad.AddapptrBannerView
import tv.zenbetix.adsmanager.addapptr.ad.AddapptrInterstitialView
import tv.zenbetix.adsmanager.addapptr.ad.AddapptrNativeView
import tv.zenbetix.adsmanager.addapptr.ad.AddapptrRewardView
import tv.zenbetix.adsmanager.common.GenericAd
import ads.manager.AdManager
import app.ads.contract.config.AdController
import app.ads.contract.config.AdProvider
import java.lang.ref.WeakReference

class AddapptrProvider(
    val application: Application,
    val alternativeBundleId: String? = null,
    val testModeAccountId: Int = -1
) : AdController {

    private val id = "addapptr"

    private val placementProvider = AddApptrPlacementProvider()
    /**
     * Shared with `setNetworksEnabled`, which reads and writes its `aatkitEnabled` flag and reads
     * its `resumedActivity` reference.
     */
    private var lifecycleTracker = ActivityLifecycleObserver()

    init {
        // Registration happens at construction, before `init(context)` runs, so the observer can
        // record the resumed activity even before the SDK is configured.
        application.registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    override fun init(context: Context) {
        val configuration = AATKitConfiguration(application)
        val delegate: AATKit.Delegate = AddApptrBroadcastDelegate(application)
        configuration.setDelegate(delegate)
        // `-1` is the constructor default and means no test account; any other value is passed
        // straight through.
        if (testModeAccountId != -1) {
            configuration.setTestModeAccountId(testModeAccountId)
        }
        // `TextUtils.isEmpty` is true for both null and a zero-length string, so either one leaves
        // the bundle id unset in the configuration.
        if (!TextUtils.isEmpty(alternativeBundleId)) {
            configuration.setAlternativeBundleId(alternativeBundleId)
        }
        configuration.setUseDebugShake(AdManager.autoLoad)
        if (AdManager.logEnabled) {
            val appContext = AdManager.context
            val hasCoarseLocationPermission: Boolean
            // Below API 23 permissions are granted at install, so a package manager lookup is
            // enough. From API 23 on, the runtime check through `ContextCompat` is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                hasCoarseLocationPermission = (appContext.packageManager.checkPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    appContext.packageName
                ) == PackageManager.PERMISSION_GRANTED)
            } else {
                hasCoarseLocationPermission = (ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED)
            }
            // Geolocation is turned on only when logging is enabled and coarse location is
            // granted. In every other case it is set to false.
            configuration.setUseGeoLocation(hasCoarseLocationPermission)
        } else {
            configuration.setUseGeoLocation(false)
        }
        if (AdManager.consentGiven) {
            configuration.setConsentRequired(true)
            configuration.setDetailedConsent(ConsentAutomatic())
        }
        // Every configuration setter runs before this call, which hands the configuration to the
        // SDK. Keyword targeting and the debug screen setting are applied after it.
        AATKit.init(configuration)
        AATKit.addAdNetworkForKeywordTargeting(AdNetwork.SMARTAD)

        if (AdManager.autoLoad) {
            AATKit.setLogLevel(Log.VERBOSE)
            AATKit.enableDebugScreen()
        } else {
            AATKit.disableDebugScreen()
        }
    }

    override fun parse(config: JSONObject): AdProvider {
        // `optString` yields an empty string for a missing key rather than null, so `sizes`
        // reaches the config as an empty string when the entry has no sizes.
        val adType: String = config.optString("type")
        val name: String = config.optString("placement")
        val sizes: String? = config.optString("sizes")
        // The provider's single `placementProvider` is passed in, so banners created here and in
        // `release` go through the same object.
        return AddapptrAdConfig(adType, name, sizes, placementProvider)
    }

    override fun load() {
        AATKit.setLogLevel(Log.VERBOSE)
        AATKit.enableDebugScreen()
    }

    override fun show() {
        setNetworksEnabled(false)
    }

    override fun release() {
        setNetworksEnabled(true)
        // Keeps only the `AddapptrAdConfig` values of `AdManager.loadedConfig`. The
        // `filterIsInstance` on the next line then gives them that static type.
        val provider = AdManager.loadedConfig.toMap().filter { it.value is AddapptrAdConfig }.values
        provider.filterIsInstance<AddapptrProvider.AddapptrAdConfig>().forEach { config ->
            when (config.adType) {
                "reward" -> {
                    val name = config.placementName
                    // A lookup result of `-1` means no placement has that name. A placement is
                    // created only in that case, so repeated `release` calls reuse existing ones.
                    if (AATKit.getPlacementIdForName(name) == -1) {
                        AATKit.createRewardedVideoPlacement(name)
                    }
                }
                "interstitial" -> {
                    val name = config.placementName
                    val size = PlacementSize.Fullscreen
                    if (AATKit.getPlacementIdForName(name) == -1) {
                        AATKit.createPlacement(name, size)
                    }
                }
                "banner" -> {
                    // Banners go through `placementProvider` rather than AATKit directly, matching
                    // the banner path in `createAd`.
                    placementProvider.getOrCreatePlacement(config.placementName)
                }
                "native" -> {
                    val name = config.placementName
                    val size = PlacementSize.Native
                    if (AATKit.getPlacementIdForName(name) == -1) {
                        AATKit.createPlacement(name, size)
                    }
                }
            }
        }
    }

    override val providerId: String
        get() = id
    /**
     * Applies `enabled` to every `AdNetwork`, then replays lifecycle events only when the
     * tracker's flag actually changes.
     */
    private fun setNetworksEnabled(enabled: Boolean) {
        val disable = false
        AdNetwork.values().forEach { network ->
            if (disable && network == AdNetwork.SMARTAD) {
                AATKit.setNetworkEnabled(network, false)
            } else {
                AATKit.setNetworkEnabled(network, enabled)
            }
            if (enabled) {
                // these networks need the Mobile Ads SDK initialized
                when (network.ordinal) {
                    2, 6, 7 -> {
                        // `MobileAds.initialize` runs once for each matching network on every
                        // enabling pass, not just once per process.
                        MobileAds.initialize(application)
                    }
                    else -> {}
                }
            }
        }
        val tracker = lifecycleTracker
        // Guards against duplicate replays: for example, a second `show()` in a row finds the flag
        // already false and sends no extra pause.
        if (tracker.aatkitEnabled != enabled) {
            tracker.aatkitEnabled = enabled
            // The activity is held weakly, so it may already be gone. A null at either level skips
            // the replay.
            val activityRef: WeakReference<Activity>? = tracker.resumedActivity
            if (activityRef != null) {
                val activity = activityRef.get()
                if (activity != null) {
                    // The replay happens only while the whole process is in the foreground, so a
                    // backgrounded app gets no synthetic resume or pause.
                    if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (enabled) {
                            tracker.onActivityResumed(activity)
                        } else {
                            tracker.onActivityPaused(activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds one parsed placement entry and turns it into an ad view. A null result from `createAd`
     * means the ad type is not recognised.
     */
    class AddapptrAdConfig(
        override val adType: String,
        val placementName: String,
        val sizes: String?,
        private val placementProvider: AddApptrPlacementProvider
    ) : AdProvider {
        override fun createAd(context: Context, lifecycleOwner: LifecycleOwner): GenericAd? {
            return when (adType) {
                "banner" -> {
                    val placement = placementProvider.getOrCreatePlacement(placementName)
                    AddapptrBannerView(context, lifecycleOwner, placement, sizes)
                }
                "native" -> {
                    val name = placementName
                    val size = PlacementSize.Native
                    // `takeIf` maps `-1` to null so that the elvis branch creates the placement. A
                    // lookup of 4 reuses id 4, while `-1` creates a new native placement.
                    val id = AATKit.getPlacementIdForName(name).takeIf { it != -1 }
                        ?: AATKit.createPlacement(name, size)
                    AddapptrNativeView(context, lifecycleOwner, id)
                }
                "reward" -> {
                    val name = placementName
                    // The same lookup-or-create pattern as for native ads, except that rewarded
                    // placements are created without a size.
                    val id = AATKit.getPlacementIdForName(name).takeIf { it != -1 }
                        ?: AATKit.createRewardedVideoPlacement(name)
                    AddapptrRewardView(context, lifecycleOwner, id)
                }
                "interstitial" -> {
                    val name = placementName
                    val size = PlacementSize.Fullscreen
                    val id = AATKit.getPlacementIdForName(name).takeIf { it != -1 }
                        ?: AATKit.createPlacement(name, size)
                    AddapptrInterstitialView(context, lifecycleOwner, id)
                }
                else -> null
            }
        }

        /**
         * With sizes `"320x50"` the result ends in `"sizes:320x50"`. With null sizes the text ends
         * in a newline after the name line.
         */
        override fun toString(): String {
            return "AAT\n" +
                    "type:$adType\n" +
                    "name:$placementName\n" +
                    (sizes?.let { "sizes:$it" } ?: "")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddapptrAdConfig) return false
            if (adType != other.adType) return false
            if (placementName != other.placementName) return false
            if (sizes != other.sizes) return false
            // Equality also compares `placementProvider`, so two configs with identical fields
            // from different provider instances are equal only if those providers compare equal.
            return placementProvider == other.placementProvider
        }

        override fun hashCode(): Int {
            // Uses the same four fields as `equals`, combined with the multiplier 31. A null
            // `sizes` contributes 0.
            var result = adType.hashCode()
            result = 31 * result + placementName.hashCode()
            result = 31 * result + (sizes?.hashCode() ?: 0)
            result = 31 * result + placementProvider.hashCode()
            return result
        }

    }

}
