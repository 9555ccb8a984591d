/*
 * Launches MainActivity with the launcher intent on French resources and checks it against what
 * the stub server answers for Bordeaux. It first checks the splash state, then the home forecast
 * once Start.runUntilHome returns. Pages are read through page(), which selects a position before
 * taking that fragment's view. The last checks read state that outlives the screen: a stored
 * preference and a static listener.
 */
package fr.priveria.citiesweather

import android.app.Activity
import android.preference.PreferenceManager
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.forecast.ExpertForecastFragment
import app.main.activity.BaseActivity
import com.google.android.material.navigation.NavigationView
import com.ixsadex.android.bordeaux.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/**
 * The start as a user starts it (the README's start command runs the same): splash, then the
 * drawer with the home forecast that the stub server answers for Bordeaux.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class StartTest {

    /**
     * A fresh stub server before this test, stopped after it.
     */
    @get:Rule val server = StubServerRule()

    @Test
    fun splashThenHomeForecastOfTheStub() {
        val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
        val activity = Start.launch()
        // The launcher intent resolves to MainActivity.
        assertEquals(MainActivity::class.java.name, activity.intent.component!!.className)
        val title = activity.findViewById<TextView>(R.id.app_name).text as Spanned
        assertEquals(app.getString(R.string.app_displayName), title.toString())
        // single() fails unless the title carries exactly one colour span; that span is orange and
        // covers "Météo-".
        val orange = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals(ContextCompat.getColor(app, R.color.orange), orange.foregroundColor)
        assertEquals("Météo-", title.substring(title.getSpanStart(orange), title.getSpanEnd(orange)))
        // Before the home forecast is reached, the drawer layout is INVISIBLE behind the splash.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.drawer_layout).visibility)

        Start.runUntilHome(activity)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.splash_view).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.drawer_layout).visibility)
        assertEquals("Bordeaux", activity.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(activity.currentFragment is ExpertForecastFragment)

        val pager = activity.findViewById<ViewPager>(R.id.tordetec_pager)
        val today = page(pager, 0)
        // The first page is today, so the day number follows the device clock in the default time
        // zone.
        assertEquals(LocalDate.now().dayOfMonth.toString(), today.findViewById<TextView>(R.id.date_day_number).text)
        assertEquals("13°", today.findViewById<TextView>(R.id.tempMatin).text)
        assertEquals("19°", today.findViewById<TextView>(R.id.tempAprem).text)
        assertNotNull(today.findViewById<ImageView>(R.id.pictoMatin).drawable)
        // Only the end of the rain text is checked.
        assertTrue(today.findViewById<TextView>(R.id.pluieValue).text.endsWith("0%"))
        // The wind value is two lines joined by a newline.
        assertEquals("Nord-Est\nCalme", today.findViewById<TextView>(R.id.ventValue).text.toString())
        assertEquals("Nuageux avec quelques averses.", today.findViewById<TextView>(R.id.commentary).text.lines()[0])
        // The trends commentary is on the last page, whose position comes from the adapter's
        // count.
        val trends = page(pager, pager.adapter!!.count - 1)
        assertEquals("Orages possibles l'après-midi.", trends.findViewById<TextView>(R.id.commentaryTendances).text.toString().trim())

        val menu = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // This submenu is hidden, while the four forecast entries are shown.
        assertFalse(menu.findItem(R.id.submenu_chamrousse).isVisible)
        for (item in intArrayOf(R.id.nav_prevs, R.id.nav_list, R.id.nav_graphes, R.id.nav_bulletin)) {
            assertTrue(menu.findItem(item).isVisible)
        }

        // The rating check has run: the first launch is stamped.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getLong("date_firstlaunch", 0) > 0)

        // The interstitial listener, kept in a static field for the process, holds no activity.
        val listener = BaseActivity.interstitialListener!!
        // Only the listener's own declared fields are read, not inherited ones; isAccessible is
        // set inside none so that private fields can be read too.
        assertTrue(listener.javaClass.declaredFields.none { it.isAccessible = true; it.get(listener) is Activity })
    }
}
