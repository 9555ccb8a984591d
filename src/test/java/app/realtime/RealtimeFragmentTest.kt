package app.realtime

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.main.base.BaseFragment
import com.google.android.material.navigation.NavigationView
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.launchWithAds
import fr.priveria.citiesweather.open
import fr.priveria.citiesweather.pull
import fr.priveria.citiesweather.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Station charts, webcams and France pages, as the drawer and the dashboard open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class RealtimeFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
    @get:Rule val server = StubServerRule()
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = launchWithAds(app)
    }

    private val pager get() = activity.findViewById<ViewPager>(R.id.realtime_pager)
    private val indicator get() = activity.findViewById<ViewPager>(R.id.realtime_pager_indicator)
    private val spinners get() = activity.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<Spinner>().toList()

    /** Runs until the image of the pager's current page has come from the stub. */
    private fun awaitShownImage(id: Int) {
        val image = pager.children.first { it.left == pager.scrollX }.findViewById<ImageView>(id)
        runUntil { image.drawable != null }
    }

    @Test
    fun stationChartsFromTheirKeyAndTheDrawer() {
        val charts = activity.open(key = app.getString(R.string.dashboard_key_temperatures))
        runUntil { (pager.adapter?.count ?: 0) > 0 }
        // The stub's 19 charts of Bordeaux and the rain-tracking page; the key's page is shown.
        assertEquals(20, pager.adapter!!.count)
        val spinner = spinners.single()
        assertEquals(listOf("Webcam", "Suivi des pluies en temps réel", "Température en temps réel"), (0..2).map { spinner.getItemAtPosition(it) })
        assertEquals(3, pager.currentItem)
        assertEquals("Température sur 24 h", spinner.selectedItem)
        assertEquals(3, indicator.currentItem)
        awaitShownImage(R.id.mapImage)

        // The spinner moves both pagers, the indicator moves the pager and the spinner.
        spinner.setSelection(1)
        runUntil { pager.currentItem == 1 && indicator.currentItem == 1 }
        val rain = pager.findViewById<WebView>(R.id.rt_webview)
        assertEquals(app.getString(R.string.rt_url_suivi_pluies_local), shadowOf(rain).lastLoadedUrl)
        indicator.currentItem = 5
        runUntil { pager.currentItem == 5 && spinner.selectedItemPosition == 5 }

        charts.pull()
        assertEquals(20, pager.adapter!!.count)
        assertEquals(1, spinners.size)

        // Left for the drawer's charts while a reload is on its way: its answer comes before the
        // next screen (the clock stands still), and its spinner leaves with the old screen.
        charts.onRefresh()
        activity.onNavigationItemSelected(activity.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_graphes))
        for (i in 0 until 300) if (spinners.isEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // From the drawer, without a key, the charts start on the first page.
        runUntil { activity.currentFragment !== charts && (pager.adapter?.count ?: 0) > 0 }
        assertEquals(0, pager.currentItem)
        assertEquals("Webcam", spinners.single().selectedItem)

        server.stub.stop()
        (activity.currentFragment as BaseFragment).pull()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "))
        assertEquals(20, pager.adapter!!.count)
    }

    @Test
    fun webcamsFromTheDrawer() {
        val webcams = activity.open(R.id.nav_webcams)
        assertEquals(listOf("Place de la Bourse", "Pont de pierre"), (0..1).map { spinners.single().getItemAtPosition(it) })
        awaitShownImage(R.id.mapImage)
        pager.currentItem = 1
        runUntil { indicator.currentItem == 1 && spinners.single().selectedItemPosition == 1 }
        // The banner slot is the host's: hidden once the ad library has answered without an ad.
        runUntil { activity.findViewById<View>(R.id.bannerContainer).visibility == View.GONE }

        webcams.pull()
        assertEquals(2, pager.adapter!!.count)
        assertEquals(1, spinners.size)
    }

    @Test
    fun franceAnimationsThenMapsFromTheirKeyAndTheDrawer() {
        activity.open(key = app.getString(R.string.dashboard_key_suivi_nuages_france))
        assertEquals(listOf("Radar des pluies", "Nuages", "Orages", "Pluies prévues", "Températures"), (0..4).map { spinners.single().getItemAtPosition(it) })
        assertEquals(1, pager.currentItem)
        assertEquals(1, indicator.currentItem)
        awaitShownImage(R.id.mapImageBasic)

        activity.open(R.id.nav_anims)
        assertEquals(0, pager.currentItem)
        assertEquals("Radar des pluies", spinners.single().selectedItem)
    }
}
