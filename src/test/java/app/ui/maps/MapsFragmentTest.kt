/*
 * Checks the maps screen under the fr-rFR locale against the stub server. Opened from the drawer
 * with no stored bulletin, the screen has no adapter until it is pulled. It then shows a four-page
 * map pager kept in step with a date pager, and the tabs swap the map set the pager shows. The
 * last step opens the same screen again through its dashboard key.
 */
package app.ui.maps

import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.launchWithAds
import fr.priveria.citiesweather.open
import fr.priveria.citiesweather.pauseAndResume
import fr.priveria.citiesweather.pull
import fr.priveria.citiesweather.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class MapsFragmentTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun mapsFromTheDrawerPulledFromTheBulletinThenFromTheirKey() {
        val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
        val activity = launchWithAds(app)
        // open returns the fragment, which the test then pauses, resumes and pulls.
        val maps = activity.open(R.id.nav_maps)
        val pager = activity.findViewById<ViewPager>(R.id.maps_pager)
        val dates = activity.findViewById<ViewPager>(R.id.maps_pager_indicator)
        // No bulletin stored yet: the pull fetches bulletin2.php and the maps are drawn.
        assertEquals(null, pager.adapter)
        // Paused and resumed, the screen still hears of the new bulletin.
        maps.pauseAndResume()
        maps.pull()
        // Four map pages appear, and the first date item shows today's day of the month.
        assertEquals(4, pager.adapter!!.count)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs_maps)
        assertEquals(listOf("France", "Températures", "Europe"), (0..2).map { tabs.getTabAt(it)!!.text })
        assertEquals(LocalDate.now().dayOfMonth.toString(), dates.getChildAt(0).findViewById<TextView>(R.id.dateNumberItem).text)
        val map = pager.getChildAt(0).findViewById<ImageView>(R.id.mapImage)
        runUntil { map.drawable != null }

        // The two pagers follow each other both ways: moving the maps pager moves the dates, and
        // moving the dates moves the maps.
        pager.currentItem = 2
        runUntil { dates.currentItem == 2 }
        dates.currentItem = 1
        runUntil { pager.currentItem == 1 }
        // Selecting the third tab swaps in a different adapter for the map pager, while the date
        // pager keeps its four items.
        val france = pager.adapter
        tabs.getTabAt(2)!!.select()
        assertNotSame(france, pager.adapter)
        assertEquals(4, dates.adapter!!.count)

        // After opening by key, maps_pager is looked up anew rather than reusing the earlier view
        // reference.
        activity.open(key = app.getString(R.string.dashboard_key_tordetec_france))
        assertEquals(4, activity.findViewById<ViewPager>(R.id.maps_pager).adapter!!.count)
    }
}
