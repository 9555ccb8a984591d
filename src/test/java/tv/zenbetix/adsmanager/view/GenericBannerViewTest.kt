package tv.zenbetix.adsmanager.view

import ads.addapptr.AddapptrProvider
import ads.manager.AdConfig
import ads.manager.AdManager
import app.ads.consent.PermissionState
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.zenbetix.adsmanager.common.GenericAd

/**
 * Banners through the ads library as the app joins it: AdManager set up from ads_conf by
 * MeteoApplication.initAds, on the AATKit stand-in, which serves no ad.
 */
@RunWith(RobolectricTestRunner::class)
class GenericBannerViewTest {

    private lateinit var app: MeteoApplication
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }
    private val failures = ArrayList<String>()
    private val callback = object : GenericAd.AdListener {
        override fun onLoadFailure(error: String) {
            failures.add(error)
        }

        override fun onAdReady(adView: View?) {
            throw AssertionError("no ad is ever served")
        }
    }

    @Before
    fun initAds() {
        app = RuntimeEnvironment.getApplication() as MeteoApplication
        owner.registry.currentState = Lifecycle.State.RESUMED
        // The sixth launch: MeteoApplication.initAds sets AdManager up with ads enabled.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(SettingsHelper.LAUNCH_COUNT, 6).commit()
        app.initAds()
    }

    private fun loadBanner(alias: String) {
        val banner = GenericBannerView(app, Robolectric.buildAttributeSet().build())
        banner.setAdCallback(callback)
        banner.loadBanner(alias, owner)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun waterfallWalksEveryAliasThenFails() {
        loadBanner("waterfallBanner")
        // One failure, from the last alias (the native placement) after the banner one failed.
        assertEquals(listOf("no ad available"), failures)
    }

    @Test
    fun adFreeModeLoadsNothingUntilPauseAll() {
        AdManager.resumeAll()
        loadBanner("waterfallBanner")
        assertEquals(emptyList<String>(), failures)

        AdManager.pauseAll()
        loadBanner("waterfallBloc")
        // waterfallBloc ends on its banner placement.
        assertEquals(1, failures.size)
        assertEquals(true, failures[0].startsWith("onRequestCompleted, error:"))
    }

    @Test
    fun waterfallsOfNoAdKeepTheConfig() {
        // A type the provider makes no ad of, a waterfall of it alone, an empty one, a non-string one.
        val json = """{"video": {"providerId": "addapptr", "providerData": {"type": "video", "placement": "Video"}},
            "videoOnly": ["video"], "none": [], "number": [1], "banner2": {"providerId": "addapptr",
            "providerData": {"type": "banner", "placement": "Banner", "sizes": "Banner320x53"}}}"""
        AdManager.init(AdConfig(arrayOf(AddapptrProvider(app)), false, false, false, 3000, app, json, null, false, PermissionState.UNKNOWN))
        loadBanner("videoOnly")
        assertEquals(emptyList<String>(), failures)
        // The keys after the empty and non-string arrays are still read.
        loadBanner("banner2")
        assertEquals(1, failures.size)
    }
}
