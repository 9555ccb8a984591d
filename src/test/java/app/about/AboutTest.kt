package app.about

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.Start
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.helpers.app.StringHelper
import fr.priveria.citiesweather.noStoreApp
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** About, from the drawer: its texts and the intents of its five buttons. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @get:Rule val server = StubServerRule()

    @Test fun aboutShowsItsTextsAndOpensItsLinks() {
        val main = Start.runUntilHome(Start.launch())
        main.onNavigationItemSelected(main.nav_view.menu.findItem(R.id.nav_about))
        // Runs the main looper's tasks that are due within one second. Work queued by the drawer
        // selection is then finished before currentFragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.currentFragment is AboutFragment)
        assertEquals(StringHelper.getDetailSiteText(main).toString(), main.findViewById<TextView>(R.id.detail_site).text.toString())
        assertEquals(StringHelper.getSponsorText(main).toString(), main.findViewById<TextView>(R.id.sponsor).text.toString())

        // Clicks the view, then takes the next started activity that the shadow recorded. Each
        // call consumes one recorded intent, and the result is null if the click started none.
        fun click(button: Int): Intent {
            main.findViewById<TextView>(button).performClick()
            return shadowOf(main).nextStartedActivity
        }
        // The contact button's intent carries the mail intent under EXTRA_INTENT. The mail intent
        // must be SENDTO with exactly one address.
        val mail = click(R.id.btn_contact).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(main.getString(R.string.app_mail_contact), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", click(R.id.btn_share).getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("https://www.facebook.com/" + main.getString(R.string.fb_page_name), click(R.id.btn_facebook).dataString)
        assertEquals("market://details?id=${main.packageName}", click(R.id.btn_app).dataString)
        assertEquals("market://search?q=pub:" + main.getString(R.string.app_publisher), click(R.id.btn_all_apps).dataString)

        // Without a store app, the store's web pages.
        noStoreApp()
        assertEquals("https://play.google.com/store/apps/details?id=${main.packageName}", click(R.id.btn_app).dataString)
        assertEquals("https://play.google.com/store/search?q=pub:" + main.getString(R.string.app_publisher), click(R.id.btn_all_apps).dataString)
    }
}
