/*
 * Drives the settings screens through Robolectric while StubServerRule answers the network calls.
 * A test either starts MainActivity with Start and reaches SettingsActivity through the drawer, or
 * builds SettingsActivity on its own. Each later screen, such as LoginActivity or
 * DashboardSettingsActivity, is built by hand from the intent the previous screen started, because
 * Robolectric only records started activities and does not launch them. Results travel back the
 * same way through receiveResult. Each step is then checked on the state the screens share:
 * SettingsHelper, AdManager, DashboardHelper and the preference entries found by their string
 * keys.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import ads.manager.AdManager
import app.forecast.ExpertForecastFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.Start
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.helpers.config.DashboardHelper
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.noStoreApp
import fr.priveria.citiesweather.runUntil
import fr.priveria.citiesweather.ui.activity.DashboardSettingsActivity
import fr.priveria.citiesweather.ui.activity.LoginActivity
import fr.priveria.citiesweather.ui.activity.SettingsActivity
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit

/** Settings, premium login and logout, dashboard settings: from the drawer against the stub server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The rule provides the stub server that the screens talk to. premiumLoginAndLogout reaches
     * its stub to register a paid account.
     */
    @get:Rule val server = StubServerRule()

    /**
     * Picks the drawer's settings item and takes the intent that main started for a result,
     * checking that its request code is 0. It then builds and sets up SettingsActivity from that
     * intent, since the shadow only records the start.
     */
    private fun openSettings(main: MainActivity): SettingsActivity {
        main.onNavigationItemSelected(main.nav_view.menu.findItem(R.id.nav_settings))
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(0, started.requestCode)
        return Robolectric.buildActivity(SettingsActivity::class.java, started.intent).setup().get()
    }

    /**
     * Looks up a preference by the string resource of its key, in the SettingsFragment hosted in
     * frag_container. It gives null when the screen does not hold that key, which is how the login
     * test sees the logout entry come and go.
     */
    private fun SettingsActivity.entry(key: Int): Preference? =
            (supportFragmentManager.findFragmentById(R.id.frag_container) as SettingsFragment).findPreference(getString(key))

    /**
     * Clicks the entry and returns the next activity the settings screen started, or null if the
     * click started none. Each call consumes that recorded start, so an intent from an earlier
     * click cannot answer a later check.
     */
    private fun SettingsActivity.click(key: Int): Intent? {
        entry(key)!!.performClick()
        return shadowOf(this).nextStartedActivity
    }

    /**
     * Clicks the settings entries one after another and checks, for each, the intent it starts or
     * the stored state it flips.
     */
    @Test fun settingsEntriesDoWhatTheirClickSays() {
        val main = Start.runUntilHome(Start.launch())
        val settings = openSettings(main)
        val pkg = settings.packageName

        // Rating targets the running package id, while the beta entry points at a fixed package id
        // whatever the running package is.
        assertEquals("market://details?id=$pkg", settings.click(R.string.key_preferences_rate)!!.dataString)
        assertEquals("market://details?id=com.ixsadex.android.bordeaux", settings.click(R.string.key_preferences_beta_program)!!.dataString)
        settings.click(R.string.key_preferences_share)!!.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("https://play.google.com/store/apps/details?id=$pkg", it.getStringExtra(Intent.EXTRA_TEXT))
        }
        // The suggestion click starts a chooser. The mail intent sits in its EXTRA_INTENT, with
        // the contact address as the single recipient and the subject carried in the data URI's
        // query.
        val mail = settings.click(R.string.key_preferences_suggest)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(settings.getString(R.string.app_mail_contact), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertEquals("Suggestion Météo Bordeaux - 1", mail.data!!.getQueryParameter("subject"))
        assertEquals(DashboardSettingsActivity::class.java.name, settings.click(R.string.key_preferences_dashboard)!!.component!!.className)
        // The consent object's dialogsPresented counter shows whether the privacy entry presented
        // a dialog: one click must raise it by exactly one.
        val consent = (main.application as fr.priveria.citiesweather.MeteoApplication).consent!!
        val presented = consent.dialogsPresented
        settings.click(R.string.key_preferences_rgpd)
        assertEquals(presented + 1, consent.dialogsPresented)

        // The legacy-home entry ends settings with result 101. Once that result is handed to main
        // by hand, main must have stored the choice and switched to ExpertForecastFragment.
        settings.click(R.string.key_preferences_legacy_home)
        assertEquals(101, shadowOf(settings).resultCode)
        shadowOf(main).receiveResult(Intent(main, SettingsActivity::class.java), 101, null)
        assertTrue(SettingsHelper.isLegacyHome(main) && main.currentFragment is ExpertForecastFragment)

        // The same topics collection is read after each click. The first notification click leaves
        // none of the all, android and package topics, and the second click subscribes to all
        // three again.
        val topics = FirebaseMessaging.getInstance().topics
        settings.click(R.string.key_preferences_notifications)
        assertTrue(topics.none { it in listOf("all", "android", pkg) })
        settings.click(R.string.key_preferences_notifications)
        assertTrue(topics.containsAll(listOf("all", "android", pkg)))

        // Location toggles the same way. The second click re-enables it and requests the
        // permission with the activity's locationSettingsRequestCode.
        settings.click(R.string.key_preferences_location)
        assertFalse(SettingsHelper.isLocationEnabled(settings))
        settings.click(R.string.key_preferences_location)
        assertTrue(SettingsHelper.isLocationEnabled(settings))
        assertEquals(settings.locationSettingsRequestCode, shadowOf(settings).lastRequestedPermission.requestCode)

        // Without a store app, rating opens the store's web page.
        noStoreApp()
        assertEquals("https://play.google.com/store/apps/details?id=$pkg", settings.click(R.string.key_preferences_rate)!!.dataString)
    }

    /**
     * SettingsActivity is built alone, without main. Logged out, it has no logout entry, and the
     * login entry starts LoginActivity for a result with request code 101.
     */
    @Test fun premiumLoginAndLogout() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertNull(settings.entry(R.string.key_pref_logout))
        settings.entry(R.string.key_pref_login)!!.performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(101, started.requestCode)
        val login = Robolectric.buildActivity(LoginActivity::class.java, started.intent).setup().get()

        // A password with no email is refused before anything is sent: both field errors are set
        // and the progress view stays gone.
        login.password.setText("1234")
        login.email_sign_in_button.performClick()
        assertEquals(login.getString(R.string.error_field_required), login.email_container.error)
        assertEquals(login.getString(R.string.error_invalid_password), login.password_container.error)
        assertEquals(View.GONE, login.login_progress.visibility)

        // Well-formed credentials that the stub does not know yet come back refused with the
        // account_ko toast. The activity stays open and nothing is stored as connected.
        login.email.setText("lecteur+orage@bordeaux.fr")
        login.password.setText("nuages&33")
        login.email_sign_in_button.performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.account_ko) }
        assertFalse(SettingsHelper.isConnected(login) || login.isFinishing)

        // The account is registered as paid until 30 days from now, so the expiry shown later lies
        // in the future.
        val until = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
        server.stub.registerPaid("lecteur+orage@bordeaux.fr", "nuages&33", until)
        // The keyboard's action key (its label and id from the layout) submits as the button does.
        assertNotNull(login.password.imeActionLabel)
        // Sending the layout's imeActionId to onEditorAction submits again, this time against the
        // registered account.
        login.password.onEditorAction(login.password.imeActionId)
        runUntil { login.isFinishing }
        // Success finishes LoginActivity with result 102 and turns on both the premium state and
        // the ad-free flag.
        assertEquals(102, shadowOf(login).resultCode)
        assertTrue(SettingsHelper.isPremium(login) && AdManager.isAdFree)

        // The result is handed back to settings by hand, and idling the main looper lets the
        // entries refresh. The login entry then shows the account in its title and the expiry,
        // formatted as dd/MM/yyyy, in its summary.
        shadowOf(settings).receiveResult(started.intent, 102, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(settings.getString(R.string.pref_login_title_connected, "lecteur+orage@bordeaux.fr"), settings.entry(R.string.key_pref_login)!!.title)
        assertEquals(settings.getString(R.string.pref_login_subtitle_connected, SimpleDateFormat("dd/MM/yyyy").format(until)),
                settings.entry(R.string.key_pref_login)!!.summary)

        // Logout is checked straight after the click, without running the looper: the connection
        // and the ad-free flag are cleared, the login title reverts and the logout entry is gone.
        settings.entry(R.string.key_pref_logout)!!.performClick()
        assertFalse(SettingsHelper.isConnected(settings) || AdManager.isAdFree)
        assertEquals(settings.getString(R.string.pref_login_title_notconnected), settings.entry(R.string.key_pref_login)!!.title)
        assertNull(settings.entry(R.string.key_pref_logout))
    }

    /**
     * Toggles two dashboard switches, then checks that DashboardHelper's stored list and main's
     * tiles follow them.
     */
    @Test fun dashboardSwitchesAndTheHomeFollows() {
        val main = Start.runUntilHome(Start.launch())
        val settings = openSettings(main)
        val dashboard = Robolectric.buildActivity(DashboardSettingsActivity::class.java,
                settings.click(R.string.key_preferences_dashboard)).setup().get()
        // The switches stand in the same order as the dashboard_keys array, so a key's index in
        // that array selects its switch.
        val screen = (dashboard.supportFragmentManager.findFragmentById(R.id.frag_container) as PreferenceFragmentCompat).preferenceScreen
        val keys = dashboard.resources.getStringArray(R.array.dashboard_keys)
        val webcam = dashboard.getString(R.string.dashboard_key_webcam)
        val clouds = dashboard.getString(R.string.dashboard_key_suivi_nuages_france)
        // No switch for the rain tracking, which the dashboard never shows as a tile.
        assertTrue((0 until screen.preferenceCount).none { screen.getPreference(it).title == dashboard.getString(R.string.suivi_pluies) })

        // The webcam switch, on by default, is turned off and leaves the items. The cloud switch
        // is turned on, and the newly added item goes to the end of the list.
        screen.getPreference(keys.indexOf(webcam)).performClick()
        screen.getPreference(keys.indexOf(clouds)).performClick()
        val items = DashboardHelper.getDashboardItems(main)
        assertFalse(webcam in items)
        assertEquals(clouds, items.last())

        // The fab click and one second of looper time let the home reload. The adapter then holds
        // one tile more than the stored items.
        main.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val titles = dashboard.resources.getStringArray(R.array.dashboard_titles)
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView_dashboard)
        assertEquals(items.size + 1, tiles.adapter!!.itemCount)
        // Only the children already laid out are read, and a child without a posText view gives
        // null.
        val shown = (0 until tiles.childCount).map { tiles.getChildAt(it).findViewById<android.widget.TextView?>(R.id.posText)?.text }
        assertTrue(titles[keys.indexOf(clouds)] in shown && titles[keys.indexOf(webcam)] !in shown)
    }
}
