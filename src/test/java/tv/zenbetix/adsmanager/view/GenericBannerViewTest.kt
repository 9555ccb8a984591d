package tv.zenbetix.adsmanager.view

import ads.addapptr.AddapptrProvider
import ads.manager.AdConfig
import ads.manager.AdManager
import ads.manager.R as AdsR
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ads.consent.PermissionState
import app.ads.contract.config.AdController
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
 * Banners through the ads library as the app joins it: AdManager set up from ads_conf the way
 * MeteoApplication.initAds does, on the AATKit stand-in, which serves no ad.
 */
@RunWith(RobolectricTestRunner::class)
class GenericBannerViewTest {

    private lateinit var app: Application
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
        app = RuntimeEnvironment.getApplication()
        owner.registry.currentState = Lifecycle.State.RESUMED
        // As MeteoApplication.initAds, with ads enabled.
        AdManager.init(
            AdConfig(
                arrayOf<AdController>(AddapptrProvider(app, "com.ixsadex.android")),
                false,
                false,
                false,
                3000,
                app,
                app.getString(AdsR.string.ads_conf),
                null,
                false,
                PermissionState.UNKNOWN
            )
        )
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
}
