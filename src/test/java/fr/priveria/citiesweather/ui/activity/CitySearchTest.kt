/*
 * Each test starts an activity through Robolectric's setup(), which takes it to resumed, then
 * polls with runUntil until the stub server's answer shows before asserting. Rows are read from
 * the RecyclerView's attached children, so only rows laid out on screen count, and clicks go to
 * those same views. Started intents are popped from the activity's shadow queue after idle has let
 * dialogs and menu refreshes settle. The favourites cache is shared across tests, so setUp empties
 * it first.
 */
package fr.priveria.citiesweather.ui.activity

import android.app.AlertDialog
import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.forecast.TordetecFragment
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.helpers.config.FavesHelper
import fr.priveria.citiesweather.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The city search (SearchResultsActivity) and a city's detail (DetailActivity), on the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class CitySearchTest {
    private val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
    @get:Rule val server = StubServerRule()

    @Before
    fun setUp() {
        // FavesHelper's cache outlives the application between tests; it is reloaded from the prefs.
        (FavesHelper.getFaves(app) as MutableMap).clear()
    }

    @Test
    fun citySearch() {
        // The intent the toolbar's SearchView sends (Robolectric's SearchManager has no searchable info).
        val search = Robolectric.buildActivity(SearchResultsActivity::class.java, query("B")).setup()
        val results = search.get()
        // Results load asynchronously; reading the count before rows appear would see an empty
        // list.
        runUntil { rows(results).isNotEmpty() }
        assertEquals("2 résultats", results.findViewById<TextView>(R.id.searchRes).text.toString())
        assertEquals(listOf("Bordeaux (33000)", "Bègles (33130)"), rows(results))

        // Child 1 is the second row, Bègles, whose click must start DetailActivity.
        row(results, 1).performClick()
        val detail = shadowOf(results).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals("33039", detail.getStringExtra("targetCity"))
        assertEquals("Bègles", detail.getStringExtra("targetCityName"))

        // A new search replaces the list; Paris has its own app: OK opens its store page, Cancel the detail.
        search.newIntent(query("pa"))
        // newIntent feeds the same live activity, so results now shows the new list in place of
        // the old.
        runUntil { rows(results) == listOf("Paris (75000)") }
        assertEquals("1 résultats", results.findViewById<TextView>(R.id.searchRes).text.toString())
        // Paris opens a dialog instead of the detail; each button is tried on its own click.
        row(results, 0).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the button's handler run before the started intent is read.
        idle()
        assertEquals("market://details?id=com.ixsadex.android", shadowOf(results).nextStartedActivity.dataString)
        row(results, 0).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("75056", shadowOf(results).nextStartedActivity.getStringExtra("targetCity"))

        // Typed with its accent, the term reaches the server whole.
        search.newIntent(query("mé"))
        runUntil { rows(results) == listOf("Mérignac (33700)") }

        // With the stub server stopped, the next search fails and must surface as the
        // error_loading toast.
        server.stub.stop()
        search.newIntent(query("b"))
        // Polled, since the toast only appears once the failed request returns; until then the
        // latest toast text differs.
        runUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_loading) }
    }

    @Test
    fun cityDetail() {
        val intent = Intent(app, DetailActivity::class.java).putExtra("targetCity", "33039").putExtra("targetCityName", "Bègles")
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        val pager = detail.findViewById<ViewPager>(R.id.tordetec_pager)
        runUntil { (pager?.adapter?.count ?: 0) > 0 }
        assertEquals("33039", (detail.currentFragment as TordetecFragment).requireArguments().getString("targetCity"))
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Bègles", toolbar.title)

        // performIdentifierAction runs the item's menu handler as a tap would.
        toolbar.menu.performIdentifierAction(R.id.action_fave, 0)
        assertEquals("Bègles ajoutée à vos villes", ShadowToast.getTextOfLatestToast())
        assertTrue(FavesHelper.isFave(app, "33039"))
        idle()
        assertTrue(toolbar.menu.findItem(R.id.action_unfave).isVisible)
        toolbar.menu.performIdentifierAction(R.id.action_unfave, 0)
        assertEquals("Bègles retirée de vos villes", ShadowToast.getTextOfLatestToast())
        assertFalse(FavesHelper.isFave(app, "33039"))

        toolbar.menu.performIdentifierAction(R.id.action_mode_list, 0)
        idle()
        // List mode hides the pager as INVISIBLE, not GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, pager.visibility)
        assertTrue(toolbar.menu.findItem(R.id.action_mode_detail).isVisible)
        toolbar.menu.performIdentifierAction(R.id.action_mode_detail, 0)
        idle()
        assertEquals(View.VISIBLE, pager.visibility)
        assertTrue(toolbar.menu.findItem(R.id.action_mode_list).isVisible)
    }

    @Test
    @Config(qualifiers = "+h240dp")
    fun rowsScrolledIntoViewShowTheirOwnCity() {
        val intent = Intent(app, SearchResultsActivity::class.java).setAction("latitude")
                .putExtra("latitude", 44.84).putExtra("longitude", -0.58)
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        runUntil { rows(results).isNotEmpty() }
        results.findViewById<RecyclerView>(R.id.search_recycler).scrollBy(0, 10000)
        idle()
        // rows() reads only attached children, so the last of them is the list's last city.
        assertEquals("Paris (75000)", rows(results).last())
    }

    private fun query(text: String) = Intent(app, SearchResultsActivity::class.java)
            .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, text)

    /**
     * getChildAt counts attached children, not adapter positions; both agree only while the list
     * is unscrolled.
     */
    private fun row(results: SearchResultsActivity, position: Int) =
            results.findViewById<RecyclerView>(R.id.search_recycler).getChildAt(position)

    /**
     * Each child is cast to TextView, so a row layout wrapping its text in another view would
     * throw ClassCastException.
     */
    private fun rows(results: SearchResultsActivity) =
            results.findViewById<RecyclerView>(R.id.search_recycler).children.map { (it as TextView).text.toString() }.toList()

    /**
     * Runs everything due on the main looper within the next 500 ms of its clock, including short
     * delayed posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}
