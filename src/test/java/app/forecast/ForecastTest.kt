/*
 * Drives the home screen's forecasts against the stub server under a French locale. The tests
 * cover the expert pager and its pages, switching between pager and list modes from the toolbar
 * and the drawer, an automatic city's forecast with its hourly detail screen, and the dashboard
 * bottom sheet with its tiles. Each test starts from home() and then reads views of the current
 * fragment through pagerOf, item and text. The favourites and dashboard helpers keep caches that
 * outlive a test, so tapFavourite and the dashboard test empty or re-add entries before reading
 * them. Waits use idle, which advances the main looper by one second, or runUntil for conditions
 * that take longer.
 */
package app.forecast

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.main.base.BaseFragment
import app.weather.ui.main.base.settings.DashboardSettingsFragment
import app.bulletin.BulletinFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.PrevisionJour
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.Start
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.helpers.app.PictoHelper
import fr.priveria.citiesweather.helpers.config.DashboardHelper
import fr.priveria.citiesweather.helpers.config.FavesHelper
import fr.priveria.citiesweather.helpers.network.BulletinHelper
import fr.priveria.citiesweather.helpers.network.StationHelper
import fr.priveria.citiesweather.page
import fr.priveria.citiesweather.pull
import fr.priveria.citiesweather.runUntil
import fr.priveria.citiesweather.ui.activity.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDate

/** The forecast screens from the home, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class ForecastTest {
    private val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
    /**
     * Each test gets its own stub server through this rule; the tests reach it through
     * server.stub, for example to stop it and make a reload fail.
     */
    @get:Rule val server = StubServerRule()

    @Test
    fun expertForecastOfHomeAndOfFavourite() {
        val activity = home()
        val pager = pagerOf(activity)
        // Today, six days and the trends page.
        assertEquals(8, pager.adapter!!.count)
        val today = page(pager, 0)
        assertEquals("Blandine", text(today, R.id.fete))
        assertEquals("06:10 - 21:40", text(today, R.id.ephem))
        assertEquals("3/10", text(today, R.id.current_pollute_value))
        assertEquals("14", text(today, R.id.current_temp_value))
        val tomorrow = page(pager, 1)
        // Page 1 is tomorrow, so its day number is today's plus one; on the last day of a month,
        // plusDays rolls over and the expected text is "1".
        assertEquals(LocalDate.now().plusDays(1).dayOfMonth.toString(), text(tomorrow, R.id.date_day_number))
        assertTrue(text(tomorrow, R.id.pluieValue).contains("40%"))

        // Pulled on a later day, the unchanged forecast stays on that day and the spinner ends.
        page(pager, 2)
        pull(activity)
        // Page 2 was selected before the pull, so currentItem still being 2 shows that the reload
        // did not send the pager back to today.
        assertEquals(2, pager.currentItem)

        // Lyon's forecast, loaded meanwhile in a screen of its own, leaves the home's days alone.
        val lyon = Robolectric.buildActivity(DetailActivity::class.java, Intent(app, DetailActivity::class.java).putExtra("targetCity", "lyon").putExtra("targetCityExpert", true)).setup()
        // The forecast loads asynchronously, so this waits until the current fragment's pager has
        // an adapter and then uses that pager.
        val lyonPager = runUntil { lyon.get().currentFragment?.view?.findViewById<ViewPager>(R.id.tordetec_pager)?.takeIf { it.adapter != null } }
        // Only the first line of the commentary is compared, so any text after a line break on
        // that page does not affect the check.
        assertEquals("Pluie faible par moments.", text(page(pager, 6), R.id.commentary).lines()[0])
        // Its instant temperature, 12.96, reads 13.0; one that is no number shows as it came.
        val lyonToday = page(lyonPager, 0)
        // The integer part and the decimal part sit in two separate text views; joined here with a
        // space, "13" and ".0" read as "13 .0°".
        assertEquals("13 .0°", text(lyonToday, R.id.current_temp_value) + " " + text(lyonToday, R.id.current_temp_value_dev))
        // Takes page 0's fragment from Lyon's adapter and sets the tempInstant of its
        // PrevisionJour argument to a value that is not a number.
        val odd = (lyonPager.adapter as FragmentStatePagerAdapter).getItem(0).apply { (requireArguments().getSerializable("object") as PrevisionJour).tempInstant = "n/d" }
        // Adds that fragment with no tag; commitNow runs the transaction synchronously, so the
        // fragment's view exists before the assertion below reads it.
        lyon.get().supportFragmentManager.beginTransaction().add(odd, null).commitNow()
        assertEquals("n/d°", text(odd.requireView(), R.id.current_temp_value))
        // A pull there that a pause without a stop (a dialog) interrupts still ends.
        (lyon.get().currentFragment as BaseFragment).run { refreshLayout!!.isRefreshing = true; onRefresh(); lyon.pause().resume(); runUntil { !refreshLayout!!.isRefreshing } }

        // A favourite expert city opens its own forecast.
        tapFavourite(activity, "paris", "Paris")
        // The toolbar title switches to the tapped favourite's name once its forecast has replaced
        // the home's.
        assertEquals("Paris", activity.findViewById<Toolbar>(R.id.toolbar).title)
        val paris = page(pagerOf(activity), 0)
        assertEquals("Éclaircies et passages nuageux.", text(paris, R.id.commentary).lines()[0])
        // Its instant temperature, -0.4, keeps its sign.
        assertEquals("-0 .4°", text(paris, R.id.current_temp_value) + " " + text(paris, R.id.current_temp_value_dev))
    }

    @Test
    fun listModeFromToolbarAndDrawer() {
        val activity = home()
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // clickMenuItem sends the list-mode item through the activity's options handling; idle
        // then lets the fragment's posted work run.
        shadowOf(activity).clickMenuItem(R.id.action_mode_list)
        idle()
        val fragment = activity.currentFragment!!.requireView()
        val list = fragment.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(View.VISIBLE, fragment.findViewById<View>(R.id.recyclerViewContainer).visibility)
        // List mode makes the pager INVISIBLE, not GONE, while the list container becomes visible.
        assertEquals(View.INVISIBLE, fragment.findViewById<View>(R.id.tordetec_pager).visibility)
        // The toolbar offers only the mode that is not on screen: list hidden, detail visible.
        assertFalse(toolbar.menu.findItem(R.id.action_mode_list).isVisible)
        assertTrue(toolbar.menu.findItem(R.id.action_mode_detail).isVisible)
        // Seven days and the trends row.
        assertEquals(8, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(LocalDate.now().dayOfMonth.toString(), text(row, R.id.dateNumberItem))
        // Row 0 is today; its morning temperature, afternoon temperature and rain chance, joined
        // with spaces, read "13° 19° 0%".
        assertEquals("13° 19° 0%", listOf(R.id.tempMatin, R.id.tempAprem, R.id.valuePluie).joinToString(" ") { text(row, it) })
        // Row 7 is the trends row; its commentary is trimmed before the comparison.
        assertEquals("Orages possibles l'après-midi.", text(list.findViewHolderForAdapterPosition(7)!!.itemView, R.id.commentaire).trim())

        // Tapping row 3 switches back to the pager on page 3, so a list position maps one to one
        // onto a pager page.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        val pager = fragment.findViewById<ViewPager>(R.id.tordetec_pager)
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(3, pager.currentItem)
        assertTrue(toolbar.menu.findItem(R.id.action_mode_list).isVisible)

        val drawer = activity.findViewById<NavigationView>(R.id.nav_view).menu
        // Drawer choices go straight through onNavigationItemSelected instead of opening the
        // drawer and tapping.
        activity.onNavigationItemSelected(drawer.findItem(R.id.nav_list))
        idle()
        assertEquals(View.VISIBLE, fragment.findViewById<View>(R.id.recyclerViewContainer).visibility)
        activity.onNavigationItemSelected(drawer.findItem(R.id.nav_prevs))
        idle()
        assertEquals(View.VISIBLE, pager.visibility)
        // After the drawer's forecast item, the detail-mode action is hidden, because detail is
        // now the mode on screen.
        assertFalse(toolbar.menu.findItem(R.id.action_mode_detail).isVisible)
    }

    @Test
    fun automaticForecastAndHourlyDetail() {
        val activity = home()
        // A favourite given by a numeric code opens a TordetecFragment rather than the expert
        // forecast, as the cast below requires.
        tapFavourite(activity, "33281", "Mérignac")
        val fragment = activity.currentFragment as TordetecFragment
        assertEquals("Mérignac", activity.findViewById<Toolbar>(R.id.toolbar).title)
        val pager = pagerOf(activity)
        // Yesterday is on the pager but skipped.
        assertEquals(7, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        val today = page(pager, 1)
        // The activity background is compared by the drawable resource id it was created from,
        // against PictoHelper's background for 3.
        assertEquals(PictoHelper.getResBackground(app, 3), shadowOf(activity.findViewById<View>(R.id.master_layout).background).createdFromResId)
        // Today's page lists four hourly entries.
        assertEquals(4, today.findViewById<RecyclerView>(R.id.horaires_recycler).adapter!!.itemCount)

        shadowOf(activity).clickMenuItem(R.id.action_mode_list)
        idle()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // In this automatic list, rain reads in millimetres rather than as a percentage; row 2
        // reads "11° 22° 2.5 mm".
        assertEquals("11° 22° 2.5 mm", listOf(R.id.tempMatin, R.id.tempAprem, R.id.valuePluie).joinToString(" ") { text(list.findViewHolderForAdapterPosition(2)!!.itemView, it) })
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // In this list, tapping a day starts DetailActivity instead of switching to the pager;
        // Robolectric only records the intent, which is read back here.
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)

        // The recorded intent is used to build a real DetailActivity, whose hourly fragment is
        // then inspected.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Mérignac", detail.supportActionBar!!.title)
        val hours = (detail.currentFragment as TordetecDetailFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(4, hours.adapter!!.itemCount)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.fab).visibility)
        val hour = hours.findViewHolderForAdapterPosition(2)!!.itemView
        // Each hourly row shows the hour, temperature, rain in millimetres and wind in km/h; row 2
        // reads "15 22° 0.2 mm 22 km/h".
        assertEquals("15 22° 0.2 mm 22 km/h", listOf(R.id.dateItem, R.id.tempMatin, R.id.valuePluie, R.id.valueVent).joinToString(" ") { text(hour, it) })

        // Arcachon's today has no hourly entries: no current temperature.
        tapFavourite(activity, "33009", "Arcachon")
        assertEquals(View.GONE, page(pagerOf(activity), 1).findViewById<View>(R.id.current_temp_layout).visibility)

        // An unchanged and a failed reload end their spinner too.
        pull(activity)
        // With the stub stopped, the second pull fails; the check in pull that its spinner ends is
        // the assertion for both pulls.
        server.stub.stop()
        pull(activity)
    }

    @Test
    fun dashboardTilesOpenReorderAndSettings() {
        // An earlier test's tiles may linger in the helper's cache: emptied, the dashboard reads back its initial tiles.
        DashboardHelper.getDashboardItems(app).toList().forEach { DashboardHelper.removeItem(app, it) }
        // The bulletin and the graphs are asked to update before the home launches, so the tiles
        // that show them have data; the bulletin tile's text is checked below.
        BulletinHelper.updateBulletin(app)
        StationHelper.updateGraphes(app)
        val activity = home()
        val fragment = activity.currentFragment as ExpertForecastFragment
        val sheet = fragment.requireView().findViewById<View>(R.id.dashboard_container)
        val fab = fragment.requireView().findViewById<View>(R.id.fab)
        assertEquals(View.VISIBLE, fab.visibility)
        // The FAB expands the bottom sheet that holds the dashboard grid.
        fab.performClick()
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet).state)
        val grid = sheet.findViewById<RecyclerView>(R.id.recyclerView_dashboard)
        // Reads a tile without scrolling to it, so it only works for positions already laid out;
        // for any other position the !! throws.
        fun tile(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView
        // The initial keys, their titles, and the settings tile.
        assertEquals(7, grid.adapter!!.itemCount)
        assertEquals("Températures, Webcam, Bulletin national", (0..2).joinToString { text(tile(it), R.id.posText) })
        assertTrue(text(tile(2), R.id.bulletin).startsWith("Temps calme sur la moitié ouest."))

        // Dragging the first tile onto the second swaps them, for good.
        SwipeMoveCallback(fragment, grid).onMoved(grid, grid.findViewHolderForAdapterPosition(0)!!, 0, grid.findViewHolderForAdapterPosition(1)!!, 1, 0, 0)
        idle()
        assertEquals("Webcam", text(tile(0), R.id.posText))
        assertEquals(app.getString(R.string.dashboard_key_webcam), DashboardHelper.getDashboardItems(app)[0])

        // The swap only exchanged positions 0 and 1, so position 2 is still the bulletin tile, and
        // tapping it opens BulletinFragment.
        tile(2).performClick()
        idle()
        assertTrue(activity.currentFragment is BulletinFragment)
        activity.onBackPressed()
        idle()
        val home = activity.currentFragment!!.requireView()
        // Back returns to the home fragment, whose sheet is opened again through its FAB before
        // its last tile is reached.
        home.findViewById<View>(R.id.fab).performClick()
        idle()
        // The settings tile is last in the grid and may be off screen, so item scrolls to it
        // before the tap.
        home.findViewById<RecyclerView>(R.id.recyclerView_dashboard).let { item(it, it.adapter!!.itemCount - 1).performClick() }
        idle()
        assertTrue(activity.currentFragment is DashboardSettingsFragment)
    }

    /**
     * Launches the app and waits until it reaches the home screen in MainActivity.
     */
    private fun home(): MainActivity = Start.runUntilHome(Start.launch())

    /**
     * Reads the pager from the current fragment's view, so it follows whichever forecast fragment
     * is shown.
     */
    private fun pagerOf(activity: MainActivity) = activity.currentFragment!!.requireView().findViewById<ViewPager>(R.id.tordetec_pager)

    /** Adds the city to the favourites, taps its tile in their drawer and waits for its forecast. */
    private fun tapFavourite(activity: MainActivity, code: String, name: String) {
        // The helper's cache may hold an earlier test's favourites: a removal makes it read them again.
        FavesHelper.removeItem(app, code)
        FavesHelper.appendItem(app, code, name)
        // The favourites were changed behind the drawer's adapter, so it is told to reload them.
        activity.favesAdapter!!.reloadFaves()
        // The favourites drawer opens from the END edge; its list sits in the header view of
        // faves_view.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.END)
        // Remembers the fragment on screen, so that the wait below can tell when a new one
        // replaces it.
        val shown = activity.currentFragment
        val faves = activity.findViewById<NavigationView>(R.id.faves_view).getHeaderView(0).findViewById<RecyclerView>(R.id.recycler_faves)
        // The tile's position is the code's index among getFaves' keys, which counts on the list
        // showing favourites in that map's order.
        item(faves, FavesHelper.getFaves(app).keys.indexOf(code)).performClick()
        // Waits for a different fragment whose pager has an adapter, which happens once the city's
        // forecast has loaded.
        runUntil { activity.currentFragment.let { it != shown && it?.view?.findViewById<ViewPager>(R.id.tordetec_pager)?.adapter != null } }
        idle()
    }

    /** Pulls the forecast down and checks that its spinner ends. */
    private fun pull(activity: MainActivity) = (activity.currentFragment as BaseFragment).pull()

    /** The list's item at that position, scrolled to. */
    private fun item(list: RecyclerView, position: Int): View {
        // Scrolls first, because findViewHolderForAdapterPosition only returns holders for
        // laid-out rows, and the !! would otherwise throw.
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Advances the main looper's clock by one second, so delayed tasks due in that time run as
     * well as those already queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
}
