/*
 * Initializes app-wide services at process start. onCreate turns on Crashlytics collection,
 * updates the launch count and push status through SettingsHelper, and then calls initAds. initAds
 * configures AdManager with a single AddapptrProvider, creates the ManagedConsent held in consent
 * and hands it to AATKit. The class is also the consent delegate and keeps any consent that needs
 * user interface in pendingConsent. Analytics trackers are created lazily for each TrackerId and
 * cached in trackers.
 */
package fr.priveria.citiesweather

import android.content.Context
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import ads.manager.AdConfig
import ads.manager.AdManager
import ads.manager.R as AdsR
import ads.addapptr.AddapptrProvider
import app.ads.consent.PermissionState
import app.ads.contract.config.AdController
import androidx.multidex.MultiDex
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.AATKitRuntimeConfiguration
import com.taltator.addapptr.ManagedConsent
import com.ixsadex.android.VolleyApplication
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.helpers.config.SettingsHelper

class MeteoApplication : VolleyApplication(), ManagedConsent.ManagedConsentDelegate {
    val supportedLanguages: ArrayList<ManagedConsent.Language> = ArrayList(arrayOf(ManagedConsent.Language.FRENCH).toList())
    var pendingConsent: ManagedConsent? = null
    var consent: ManagedConsent? = null
    var trackers = HashMap<TrackerId, Tracker>()

    /**
     * Synchronized guards the shared trackers map, so concurrent callers create at most one
     * tracker per id. A tracker is built from its tracking-id string resource on the first request
     * and reused after that. ECOMMERCE_TRACKER maps to null, is never cached and so returns null
     * on every call.
     */
    @Synchronized
    fun getTracker(trackerId: TrackerId): Tracker? {
        if (!trackers.containsKey(trackerId)) {
            val analytics = GoogleAnalytics.getInstance(this)
            val tracker = when (trackerId) {
                TrackerId.APP_TRACKER -> analytics.newTracker(resources.getString(R.string.ga_trackingId))
                TrackerId.GLOBAL_TRACKER -> analytics.newTracker(resources.getString(R.string.ga_global_trackingId))
                else -> null
            }
            tracker?.let { trackers.put(trackerId, it) }
        }
        return trackers[trackerId]
    }

    enum class TrackerId {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        SettingsHelper.updateLaunchCount(applicationContext)
        SettingsHelper.checkPushStatus(applicationContext)
        initAds()
        // A bitwise test of the debuggable flag, so WebView content debugging is turned on only
        // for debuggable builds.
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
    }

    /**
     * Sets up the ad manager, the managed consent and the AATKit configuration.
     */
    fun initAds() {
        val context = applicationContext
        AdManager.init(
            AdConfig(
                arrayOf<AdController>(AddapptrProvider(this, "com.ixsadex.android")),
                !SettingsHelper.adsEnabled(this),
                false,
                false,
                3000,
                context,
                context.getString(AdsR.string.ads_conf),
                null,
                false,
                PermissionState.UNKNOWN
            )
        )

        // consent must exist before the AATKit configuration below, which passes it in as the
        // detailed consent.
        consent = ManagedConsent(this).also {
            it.setSupportedLanguages(supportedLanguages)
        }

        AATKitRuntimeConfiguration().apply {
            setConsentRequired(true)
            setDetailedConsent(consent)
            AATKit.reconfigure(this)
        }
    }

    override fun managedConsentNeedsUserInterface(managedConsent: ManagedConsent) {
        // The consent is only kept in pendingConsent, and this method shows no UI itself.
        pendingConsent = managedConsent
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed after the base context is attached, because it needs that attached
        // context.
        MultiDex.install(this)
    }
}
