/*
 * Opens the home screen, selects each of three drawer items in turn, and checks the intent each
 * one started for its expected URL and a Custom Tabs session extra.
 */
package fr.priveria.citiesweather

import androidx.browser.customtabs.CustomTabsIntent
import com.ixsadex.android.bordeaux.R
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/** The drawer's web links open a Custom Tab on the site's pages, the almanac at today's date. */
@RunWith(RobolectricTestRunner::class)
class WebLinksTest {
    @get:Rule val server = StubServerRule()

    @Test fun drawerLinksOpenTheirCustomTab() {
        val main = Start.runUntilHome(Start.launch())
        val site = "http://www." + main.getString(R.string.app_websiteShort)
        mapOf(R.id.nav_actu to "$site/actualites", R.id.nav_chronicles to "$site/chroniques",
                R.id.nav_almanach to "$site/almanach/" + SimpleDateFormat("yyyy-MM-dd").format(Date())).forEach { (item, url) ->
            main.onNavigationItemSelected(main.nav_view.menu.findItem(item))
            // Robolectric hands back and removes the oldest unread started intent, so each pass
            // reads the one its own selection started.
            val tab = shadowOf(main).nextStartedActivity
            assertEquals(url, tab.dataString)
            assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        }
    }
}
