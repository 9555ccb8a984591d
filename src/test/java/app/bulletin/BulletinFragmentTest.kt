/*
 * Checks the national bulletin screen under a French locale. Opened from the drawer with ads
 * enabled, it hides its empty banner and survives a pause and resume. After a pull, it shows the
 * bulletin's HTML in a web view along with today's update date. Reopened through its dashboard
 * key, it shows the stored bulletin at once. The steps must run in this order, because the second
 * opening reads the bulletin that the first pull stored.
 */
package app.bulletin

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.launchWithAds
import fr.priveria.citiesweather.open
import fr.priveria.citiesweather.pauseAndResume
import fr.priveria.citiesweather.pull
import fr.priveria.citiesweather.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class BulletinFragmentTest {

    /**
     * Supplies the stub server that the screen loads the bulletin from; a fresh one is made for
     * each test.
     */
    @get:Rule val server = StubServerRule()

    @Test
    fun bulletinFromTheDrawerPulledThenFromItsKey() {
        val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
        val activity = launchWithAds(app)
        val bulletin = activity.open(R.id.nav_bulletin)
        // The banner slot hides once the ad library has answered without an ad.
        runUntil { activity.findViewById<View>(R.id.bulletin_ad_view).visibility == View.GONE }
        // Paused and resumed, the screen still hears of the new bulletin.
        bulletin.pauseAndResume()
        bulletin.pull()
        val web = activity.findViewById<WebView>(R.id.bulletin_webview)
        assertEquals(View.VISIBLE, web.visibility)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("<b>Temps calme sur la moitié ouest.</b>"))
        val date = activity.findViewById<TextView>(R.id.dateMAJ).text.toString()
        // Matches today's day of month with a space on each side, so the check holds whatever
        // month name the French date format writes. Passing the text as the message makes a
        // failure print what was shown.
        assertTrue(date, date.startsWith("Mise à jour : ") && date.contains(" ${LocalDate.now().dayOfMonth} "))

        // The stored bulletin, at once.
        activity.open(key = app.getString(R.string.dashboard_key_bulletin))
        val again = activity.findViewById<WebView>(R.id.bulletin_webview)
        assertTrue(shadowOf(again).lastLoadDataWithBaseURL.data.contains("Temps calme"))
    }
}
