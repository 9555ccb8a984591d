/*
 * Drives MainActivity's end-side favourites drawer under Robolectric, with French resources and
 * the stub server answering each city's forecast. Each test opens the drawer through openDrawer.
 * It then finds cells by their fave_title text, and the add tile, which has no title, ends every
 * titles list as null. The drawer slides during its draw pass and replies come from other threads,
 * so waits use a local runUntil that draws the window on every poll. Gestures are raw MotionEvents
 * paced by idle, which advances the main looper 500 ms.
 */
package fr.priveria.citiesweather

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.forecast.TordetecFragment
import com.google.android.material.navigation.NavigationView
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.helpers.config.FavesHelper
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.ui.activity.SearchResultsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** MainActivity's favourites drawer, its expert apps grid and the nearby search, on the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class FavesDrawerTest {
    private val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
    /**
     * A new stub server for each test, stopped after it.
     */
    @get:Rule val server = StubServerRule()

    @Before
    fun setUp() {
        // FavesHelper's cache outlives the application between tests; it is reloaded from the prefs.
        (FavesHelper.getFaves(app) as MutableMap).clear()
    }

    @Test
    fun favouritesDrawer() {
        // Two cities are appended by id and name; with Bordeaux first, the drawer shows three
        // cells plus the add tile.
        FavesHelper.appendItem(app, "33281", "Mérignac")
        FavesHelper.appendItem(app, "paris", "Paris")
        val activity = openDrawer()
        // Appended cities follow Bordeaux in insertion order; null is the add tile.
        assertEquals(listOf("Bordeaux", "Mérignac", "Paris", null), titles(activity))
        // The count covers cities only, not the add tile: 3 here.
        assertEquals("3", header(activity).findViewById<TextView>(R.id.faves_count).text)
        // Each list holds fave_tempMatin then fave_tempAprem, as the stub's forecast for that city
        // fills them.
        assertEquals(listOf("13°", "19°"), temps(cell(activity, "Bordeaux")))
        assertEquals(listOf("11°", "24°"), temps(cell(activity, "Mérignac")))
        assertEquals(View.VISIBLE, cell(activity, "Paris").findViewById<View>(R.id.tv_expert).visibility)
        // INVISIBLE rather than GONE, so the cell keeps the view's space.
        assertEquals(View.INVISIBLE, cell(activity, "Mérignac").findViewById<View>(R.id.tv_expert).visibility)

        // Delete mode: the base city has no delete mark and asks nothing; another city is removed.
        header(activity).findViewById<View>(R.id.faves_edit_modes).performClick()
        // idle lets the mode switch rebind the cells before their delete marks are read.
        idle()
        assertEquals(View.GONE, cell(activity, "Bordeaux").findViewById<View>(R.id.picto_delete).visibility)
        assertEquals(View.VISIBLE, cell(activity, "Paris").findViewById<View>(R.id.picto_delete).visibility)
        // Clears the latest dialog, so the null check below reflects only the Bordeaux tap.
        ShadowAlertDialog.reset()
        cell(activity, "Bordeaux").performClick()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        cell(activity, "Paris").performClick()
        // Confirming with the positive button removes Paris, and the count drops from 3 to 2.
        click(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog, AlertDialog.BUTTON_POSITIVE)
        assertEquals(listOf("Bordeaux", "Mérignac", null), titles(activity))
        assertEquals("2", header(activity).findViewById<TextView>(R.id.faves_count).text)
        // A second click on the same control leaves delete mode before the drag.
        header(activity).findViewById<View>(R.id.faves_edit_modes).performClick()
        idle()

        // Dragging Mérignac before Bordeaux: the order is stored and Bordeaux stays a favourite.
        drag(activity, 1, 0)
        assertEquals(listOf("Mérignac", "Bordeaux", null), titles(activity))
        (FavesHelper.getFaves(app) as MutableMap).clear()
        assertEquals(listOf("33281", "bordeaux"), FavesHelper.getFaves(app).keys.toList())

        // A tap shows that city's forecast and closes the drawer.
        cell(activity, "Mérignac").performClick()
        idle()
        // The forecast fragment gets the tapped city's id as its targetCity argument, and the
        // activity records the same id.
        val fragment = activity.currentFragment as TordetecFragment
        assertEquals("33281", fragment.requireArguments().getString("targetCity"))
        assertEquals("33281", activity.selectedCityId)
        // The drawer closes by animation, so this waits with frames drawn.
        runUntil(activity) { !activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.END) }

        // The add tile opens the search.
        shadowOf(activity).clickMenuItem(R.id.action_faves)
        idle()
        // Reopening the drawer shows the order stored by the drag.
        assertEquals(listOf("Mérignac", "Bordeaux", null), titles(activity))
        // The add tile is the last child; tapping it must expand the search action view.
        faves(activity).children.last().performClick()
        assertTrue(activity.searchMenuItem!!.isActionViewExpanded)
    }

    @Test
    fun expertAppsGrid() {
        val activity = openDrawer()
        val grid = header(activity).findViewById<RecyclerView>(R.id.recycler_experts)
        // Two apps in this order; each name holds a line break.
        assertEquals(listOf("Météo\nParis", "Météo\nLyon"), grid.children.map { it.findViewById<TextView>(R.id.app_exp_name).text.toString() }.toList())
        // The count reads 1 before Lyon is added and 2 after.
        assertEquals("1", header(activity).findViewById<TextView>(R.id.faves_experts_count).text)
        val lyon = grid.getChildAt(1)
        // Lyon's mark is GONE while Lyon is not a favourite.
        assertEquals(View.GONE, lyon.findViewById<View>(R.id.app_exp_fave).visibility)

        // Tapping Lyon adds it as a favourite; the wait covers the stub's forecast for Lyon
        // reaching its cell.
        lyon.performClick()
        runUntil(activity) { "Lyon" in titles(activity) && temps(cell(activity, "Lyon")) == listOf("12°", "18°") }
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById<View>(R.id.app_exp_fave).visibility)
        assertEquals("2", header(activity).findViewById<TextView>(R.id.faves_experts_count).text)
        // A second tap removes Lyon, leaving Bordeaux and the add tile.
        grid.getChildAt(1).performClick()
        idle()
        assertEquals(listOf("Bordeaux", null), titles(activity))

        // Not installed: the long press opens its store page.
        assertTrue(grid.getChildAt(1).performLongClick())
        // The long press starts a view intent whose data is the market URI for the Lyon package.
        assertEquals("market://details?id=com.ixsadex.android.lyon", shadowOf(activity).nextStartedActivity.dataString)
        // Without a store app, its web page.
        noStoreApp()
        // Once noStoreApp has run, market: links resolve to no activity, so the same press must
        // fall back and still report the press handled.
        assertTrue(grid.getChildAt(1).performLongClick())
        assertEquals("https://play.google.com/store/apps/details?id=com.ixsadex.android.lyon", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun nearbySearch() {
        val activity = Start.runUntilHome(Start.launch())
        // The location action is checked and clicked only with the search view expanded.
        activity.searchMenuItem!!.expandActionView()
        assertTrue(activity.locationMenuItem!!.isVisible)
        shadowOf(activity).clickMenuItem(R.id.action_mode_location)
        // Without the permission, the click requests it with code 101.
        assertEquals(101, shadowOf(activity).lastRequestedPermission.requestCode)
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 44.84; longitude = -0.64; time = 1 }
        // The last known fix is set before the grant, so the result handler finds a position.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The permission is granted on the application, then the result is delivered by hand, as
        // the system would after its dialog.
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(SettingsHelper.isLocationEnabled(activity))
        // The grant turns the setting on and starts SearchResultsActivity.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchResultsActivity::class.java.name, intent.component!!.className)
        // Robolectric does not start launched activities by itself, so the results screen is built
        // from the captured intent.
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        val list = results.findViewById<RecyclerView>(R.id.search_recycler)
        runUntil(results) { (list.adapter?.itemCount ?: 0) > 0 }
        // idle lets the recycler lay out its rows after the adapter fills.
        idle()
        // The stub's nearby answer lists Mérignac before Bordeaux, each with its postal code.
        assertEquals("Mérignac (33700)", (list.getChildAt(0) as TextView).text)
        assertEquals("Bordeaux (33000)", (list.getChildAt(1) as TextView).text)

        // Refused, the setting is stored off and a toast says why.
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertFalse(SettingsHelper.isLocationEnabled(activity))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sans autoriser"))
        // Clears started activities, so the null check below sees only what the next click starts.
        shadowOf(activity).clearNextStartedActivities()
        // Granted but no location known: a toast, no search.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        shadowOf(activity).clickMenuItem(R.id.action_mode_location)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Votre position"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun openDrawer(): MainActivity {
        val activity = Start.runUntilHome(Start.launch())
        shadowOf(activity).clickMenuItem(R.id.action_faves)
        // Waits until the drawer is open and no cell shows "", so every city's forecast has
        // arrived.
        runUntil(activity) { activity.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.END) && titles(activity).none { it == "" } }
        return activity
    }

    /**
     * Header view 0 of faves_view holds the count, the edit control, the favourites list and the
     * apps grid.
     */
    private fun header(activity: MainActivity) = activity.findViewById<NavigationView>(R.id.faves_view).getHeaderView(0)

    private fun faves(activity: MainActivity) = header(activity).findViewById<RecyclerView>(R.id.recycler_faves)

    /** The cells' titles in order, the add tile as null; "" for a cell whose forecast hasn't come. */
    private fun titles(activity: MainActivity) =
            faves(activity).children.map { it.findViewById<TextView?>(R.id.fave_title)?.text?.toString() }.toList()

    /**
     * Returns the first child whose title equals name, and throws when none matches; the add tile
     * never matches.
     */
    private fun cell(activity: MainActivity, name: String) =
            faves(activity).children.first { it.findViewById<TextView?>(R.id.fave_title)?.text == name }

    private fun temps(cell: View) =
            listOf(R.id.fave_tempMatin, R.id.fave_tempAprem).map { cell.findViewById<TextView>(it).text.toString() }

    /**
     * Clicks a dialog button, then lets the looper run what the click posted.
     */
    private fun click(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        idle()
    }

    /** A finger's long press on the cell at [from], moved a little past the cell at [to], then lifted. */
    private fun drag(activity: MainActivity, from: Int, to: Int) {
        // Centres are in window coordinates, which is what events dispatched to the decor view
        // expect.
        val (x0, y0) = centre(faves(activity).getChildAt(from))
        val (x1, y1) = centre(faves(activity).getChildAt(to))
        // Every event shares one downTime, so the sequence counts as one gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = activity.window.decorView.dispatchTouchEvent(
                MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        ShadowAlertDialog.reset()
        // The 500 ms idle after the down lets the long press fire before any move.
        touch(MotionEvent.ACTION_DOWN, x0, y0)
        idle()
        // The long press starts the drag and asks nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // Each move goes a quarter of the way: from y 300 to y 100, the moves reach 250, 200, 150,
        // 100 and 50, a quarter past the target.
        for (i in 1..5) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4)
            idle()
        }
        // The lift happens at the last move's point.
        touch(MotionEvent.ACTION_UP, x0 + (x1 - x0) * 5 / 4, y0 + (y1 - y0) * 5 / 4)
        idle()
    }

    /**
     * getLocationInWindow gives the top-left corner, and half the width and height are added to
     * it.
     */
    private fun centre(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let {
        Pair(it[0] + view.width / 2f, it[1] + view.height / 2f)
    }

    /**
     * Advances the main looper clock 500 ms, running everything due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Runs the looper, drawing the window as a frame would (the drawer slides in its draw), until [condition]. */
    private fun runUntil(activity: Activity, condition: () -> Boolean) {
        val window = activity.window.decorView
        // createBitmap throws on zero width or height, so the window must already be laid out when
        // this is called.
        val frame = Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888))
        // Drawing once per poll advances the drawer's slide.
        runUntil { window.draw(frame); condition() }
    }
}
