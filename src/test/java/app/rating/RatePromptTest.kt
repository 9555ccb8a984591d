/*
 * Tests the rating prompt's rules through shared preferences that the tests write directly: the
 * first-launch date, the last click date and the later, no-thanks and never-again flags. The first
 * test launches MainActivity, advances the looper up to the prompt and presses later. It then
 * checks that a launch stopped before the delay shows nothing new. The second test runs
 * RatePromptCheck directly against a SettingsActivity for each combination, and it tells that a
 * prompt was shown from a new latest dialog.
 */
package app.rating

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.Start
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.noStoreApp
import fr.priveria.citiesweather.ui.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The rating prompt: asked five seconds after MainActivity starts, from the fifth day on. */
@RunWith(RobolectricTestRunner::class)
class RatePromptTest {
    @get:Rule val server = StubServerRule()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * Epoch milliseconds for that many days before now; daysAgo(5) is now minus 432,000,000 ms.
     */
    private fun daysAgo(days: Long) = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)

    @Test fun promptAsksFromTheFifthDayAndLaterWaits() {
        // Six days since first launch passes the five-day rule.
        prefs.edit().putLong("date_firstlaunch", daysAgo(6)).apply()
        val main = Start.runUntilHome(Start.launch())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.rate_text), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The neutral button is the later choice; it sets click_later and stamps date_lastclic
        // with the current time, checked as newer than one day ago.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean("click_later", false) && prefs.getLong("date_lastclic", 0) > daysAgo(1))

        main.finish()
        // With the later date removed, only stopping the activity before the delay can keep the
        // prompt from showing.
        prefs.edit().remove("date_lastclic").apply()
        val next = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Paused and stopped after one second, before the five-second delay has run out.
        next.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The latest dialog is still the first one, so the stopped launch opened none.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test fun dayRulesOfLaterNoAndYes() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Writes all five preferences, runs the check once and reports whether it opened a new
        // dialog. The defaults are zero or false, so each call sets only the rule under test.
        fun asks(firstLaunch: Long, lastClick: Long = 0, later: Boolean = false, no: Boolean = false, yes: Boolean = false): Boolean {
            prefs.edit().putLong("date_firstlaunch", firstLaunch).putLong("date_lastclic", lastClick)
                    .putBoolean("click_later", later).putBoolean("click_nothks", no).putBoolean("dontshowagain", yes).apply()
            val before: Dialog? = ShadowDialog.getLatestDialog()
            RatePromptCheck(WeakReference(activity)).run()
            return ShadowDialog.getLatestDialog() !== before
        }
        // Each pair sits on one side of a boundary: four days against five since first launch. The
        // two pairs after it test ten days since a later click and sixty since a no-thanks.
        assertEquals(listOf(false, true), listOf(asks(daysAgo(4)), asks(daysAgo(5))))
        assertEquals(listOf(false, true), listOf(asks(daysAgo(90), daysAgo(9), later = true), asks(daysAgo(90), daysAgo(10), later = true)))
        assertEquals(listOf(false, true), listOf(asks(daysAgo(90), daysAgo(59), no = true), asks(daysAgo(90), daysAgo(60), no = true)))
        assertEquals(false, asks(daysAgo(90), yes = true))

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With a store app present, the market uri for this package is opened, and never-again is
        // set.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(prefs.getBoolean("dontshowagain", false))

        // Without a store app, the store's web page.
        noStoreApp()
        // Opens the dialog directly, since never-again is now set.
        RatePrompt.showRateDialog(activity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)
    }
}
