/*
 * Exercises the readers' observations screen under a French locale. The tests cover the layout of
 * the first observation row, a pull-to-refresh that the user interrupts or that fails, and the
 * post form. The form is checked for its required fields, a failed then successful publish, and a
 * publish left before its answer. openObservations goes to the home screen and opens the
 * observations item; rows waits until the list holds the expected count and returns the laid-out
 * row views. Within one test the count grows from 3 to 4 to 5 as each accepted post is listed, so
 * the posting steps must run in order.
 */
package app.observation.post

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.Start
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.open
import fr.priveria.citiesweather.pull
import fr.priveria.citiesweather.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration
import java.time.LocalDate

/** Readers' observations from MainActivity on the stub server: the list, posting one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class ObservationsTest {
    private val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
    @get:Rule val server = StubServerRule()

    @Test
    fun oneRowPerObservation() {
        // Waits for the three observations and takes the first laid-out row.
        val row = rows(openObservations(), 3)[0]
        assertEquals(LocalDate.now().dayOfMonth.toString(), text(row, R.id.dateNumberItem))
        val temp = row.findViewById<TextView>(R.id.temp)
        assertEquals("16°", temp.text.toString())
        // The text colour is compared as a resolved colour int taken from the app context.
        assertEquals(ContextCompat.getColor(app, R.color.black), temp.currentTextColor)
        assertNotNull(row.findViewById<ImageView>(R.id.picto).drawable)
        // The unit follows the speed even when the speed shown is a word rather than a number.
        assertEquals("Vent : O Faible km/h", text(row, R.id.ventInfo))
        assertEquals("Pression : 1016 hPa", text(row, R.id.pressionInfo))
        // The picto label and the commentary are joined by a newline in one text view.
        assertEquals("Éclaircies\nFraîcheur matinale, le soleil perce.", text(row, R.id.observationInfo))
        assertEquals("Bordeaux (33) à 08:30 par Marie", text(row, R.id.locationInfo))
    }

    @Test
    fun refreshEndsWhenLeftBeforeItsAnswerOrWhenItFails() {
        val activity = openObservations()
        rows(activity, 3)
        val list = activity.currentFragment as ObservationsFragment
        // The user pulls, leaves before the answer and comes back.
        list.refreshLayout!!.isRefreshing = true
        list.onRefresh()
        list.onPause()
        list.onResume()
        // Passes only once the spinner has stopped, so an answer that arrives after onPause must
        // still clear it.
        runUntil { !list.refreshLayout!!.isRefreshing }

        server.stub.stop()
        list.pull()
        // With the stub stopped, the failed pull shows the loading-error toast.
        assertEquals(app.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun postAnObservationThenBackToTheListShowingIt() {
        val activity = openObservations()
        rows(activity, 3)
        activity.findViewById<View>(R.id.fab).performClick()
        // Waits for the form fragment's view to be laid out, since the FAB's transaction and the
        // layout happen later.
        val form = runUntil { (activity.currentFragment as? PostObservationFragment)?.view?.takeIf { it.isLaidOut } }

        val required = listOf(R.id.et_location_city, R.id.et_location_dpt).map { form.findViewById<EditText>(it) }
        form.findViewById<View>(R.id.btn_publish).performClick()
        // Publishing with both fields empty sets the same error on each required field and does
        // not post.
        assertEquals(listOf("Champ obligatoire", "Champ obligatoire"), required.map { it.error })

        form.findViewById<EditText>(R.id.et_username).setText("Jules")
        required[0].setText("Bègles")
        required[1].setText("33")
        val pictos = form.findViewById<RecyclerView>(R.id.recycler_pictos)
        assertEquals("Éclaircies", text(pictos.getChildAt(1), R.id.tv_label))
        pictos.getChildAt(1).performClick()
        // By spinner index, temperature 25 and wind direction 6 with speed 3 end up as "16°" and
        // "SO 20 km/h" in the posted row.
        form.findViewById<Spinner>(R.id.spin_temp).setSelection(25)
        form.findViewById<Spinner>(R.id.spin_wind_dir).setSelection(6)
        form.findViewById<Spinner>(R.id.spin_wind_speed).setSelection(3)
        form.findViewById<EditText>(R.id.et_pressure).setText("1009")
        form.findViewById<EditText>(R.id.et_commentary).setText("Giboulée")
        // Running the main looper lets the picto click's selection state apply before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pictos.getChildAt(1).isSelected)
        // No server: the user is told, and can publish again.
        server.stub.stop()
        form.findViewById<View>(R.id.btn_publish).performClick()
        runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == app.getString(R.string.error_loading) } }
        // After the failure, the publish button is visible again, so the user can retry.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.btn_publish).visibility)
        // A new stub is started on the app's web service host and stored back into the rule's
        // stub.
        server.stub = StubServer.start(app.getString(R.string.ws_host))
        form.findViewById<View>(R.id.btn_publish).performClick()
        runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == "Votre observation a bien été postée" } }

        activity.onBackPressed()
        // The list now holds four observations, and the posted one comes first.
        val row = rows(activity, 4)[0]
        assertEquals("16°", text(row, R.id.temp))
        assertEquals("Vent : SO 20 km/h", text(row, R.id.ventInfo))
        assertEquals("Pression : 1009 hPa", text(row, R.id.pressionInfo))
        // The text starts with an empty line before the commentary, where the first test's row had
        // a picto label.
        assertEquals("\nGiboulée", text(row, R.id.observationInfo))
        // The posting time is not known ahead, so only its HH:MM shape is matched.
        assertTrue(text(row, R.id.locationInfo).matches(Regex("Bègles \\(33\\) à \\d\\d:\\d\\d par Jules")))
        // The fragment's static observations list keeps the post first, with the picto number it
        // was given.
        assertEquals(2, ObservationsFragment.observations!![0].picto)

        // Leaving the form before the answer: the observation is still posted.
        activity.findViewById<View>(R.id.fab).performClick()
        val again = runUntil { (activity.currentFragment as? PostObservationFragment)?.view?.takeIf { it.isLaidOut } }
        listOf(R.id.et_location_city, R.id.et_location_dpt).zip(listOf("Talence", "33")).forEach { (id, text) -> again.findViewById<EditText>(id).setText(text) }
        // The stub answers under its own lock: holding it keeps the answer back until the form is gone.
        synchronized(server.stub) {
            again.findViewById<View>(R.id.btn_publish).performClick()
            activity.onBackPressed()
            // 600 ms of idling lets the back navigation settle while the answer is still held back
            // by the lock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        }
        // Once the lock is released, the list reaches five items, so the post went through even
        // though its form had closed.
        rows(activity, 5)
    }

    private fun openObservations(): MainActivity = Start.runUntilHome(Start.launch()).apply { open(R.id.nav_obs) }

    /**
     * Polls until the observations fragment's list reports that count and has at least one
     * laid-out child, then returns those children in order.
     */
    private fun rows(activity: MainActivity, count: Int): List<View> = runUntil {
        (activity.currentFragment as? ObservationsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.takeIf { it.adapter?.itemCount == count && it.childCount > 0 }
    }.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
}
