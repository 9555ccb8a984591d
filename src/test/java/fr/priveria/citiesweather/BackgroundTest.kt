/*
 * Checks the work that MainActivity and MeteoApplication do outside the visible screens, under
 * Robolectric with native graphics and French resources, with a fresh stub server for each test.
 * The sync test follows one task from the started service, through JobScheduler, into the
 * executor's onHandleWork. It then polls the helpers' stored data until the dashboard draws it.
 * Several tests read process-wide state kept in statics, such as BaseActivity's ad counters,
 * InterstitialHolder, topics and analytics events, and they reset it before launching. Every
 * launch reaches the home screen through Start.runUntilHome, and every wait goes through the
 * shared runUntil poll.
 */
package fr.priveria.citiesweather

import android.app.job.JobScheduler
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.ads.interstitial.InterstitialHolder
import app.main.activity.BaseActivity
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MeteoApplication.TrackerId
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.helpers.network.BulletinHelper
import fr.priveria.citiesweather.helpers.network.PhotosHelper
import fr.priveria.citiesweather.helpers.network.StationHelper
import fr.priveria.citiesweather.services.MeteoFirebaseInstanceIdService
import fr.priveria.citiesweather.services.MeteoFirebaseMessagingService
import fr.priveria.citiesweather.services.RequestExecutorService
import fr.priveria.citiesweather.services.RequestTaskService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.zenbetix.adsmanager.common.GenericAdInterstitial
import tv.zenbetix.adsmanager.view.GenericBannerView
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * What runs beside the screens, from MainActivity and MeteoApplication on the stub server: the
 * GCM sync, push topics, screen tracking and the ads (on the stand-ins, which serve none).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-rFR")
class BackgroundTest {
    /**
     * The application Robolectric built for this test; SettingsHelper and the other helpers read
     * and write their state through it.
     */
    private val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
    /**
     * As a JUnit rule, it starts a new stub server before each test method and stops it
     * afterwards; registerPaid on its stub shapes what the sync reads back.
     */
    @get:Rule val server = StubServerRule()

    @Test
    fun syncRefreshesAccountAndDashboardTiles() {
        // A stored account past its date, which the stub now answers as paid.
        SettingsHelper.updateUserData(app, "lecteur@example.org", "secret", 0)
        // With an expiry 30 days after now, the stub answers this account as paid, which is what
        // isPremium must show once the sync has run.
        server.stub.registerPaid("lecteur@example.org", "secret", Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)))
        // setup() runs create, start and resume; the controller is kept so the same activity can
        // be paused and stopped at the end.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = Start.runUntilHome(controller.get())
        // No webcam URL exists before the sync, so a non-null value later can only come from it.
        assertNull(StationHelper.getUrlWebcam(app))

        // GCM starts the task service, which hands the task to the executor through JobScheduler.
        val task = shadowOf(app).nextStartedService
        // nextStartedService pops the first service intent the application started.
        assertEquals(RequestTaskService::class.java.name, task.component!!.className)
        assertEquals("SYNC_DATA", task.getStringExtra("tag"))
        // startCommand(0, 1) passes no flags and start id 1; this call must schedule the job
        // checked next.
        Robolectric.buildService(RequestTaskService::class.java, task).create().startCommand(0, 1)
        // single() fails unless exactly one job is pending, so a missing or doubled schedule is
        // caught here.
        val job = app.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(RequestExecutorService::class.java.name, job.service.className)
        val executor = Robolectric.buildService(RequestExecutorService::class.java).create().get()
        // onHandleWork is protected in JobIntentService, so it is reached by reflection and called
        // on the test thread without the job being dispatched.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                .apply { isAccessible = true }
                .invoke(executor, Intent().putExtra("task", "SYNC_DATA"))
        // The replies arrive on other threads, so the test polls until all four conditions hold.
        runUntil { SettingsHelper.isPremium(app) && BulletinHelper.getDataBulletin(app) != null &&
                PhotosHelper.getUrlFirstPic(app) != null && StationHelper.getUrlWebcam(app) != null }

        // The dashboard's tiles: station charts, webcam and photo from the stub, its bulletin text.
        activity.findViewById<View>(R.id.fab).performClick()
        val dashboard = activity.findViewById<RecyclerView>(R.id.recyclerView_dashboard)
        // Each image tile is recognised by the colour of the centre pixel of its image; the test
        // expects the stub's images to give these colours.
        val colours = mapOf("Températures" to Color.rgb(70, 130, 180), "Webcam" to Color.rgb(90, 90, 90), "Photos" to Color.rgb(230, 150, 60))
        // Returns the one laid-out child whose posText equals the title; single throws if the
        // title is absent or appears twice.
        fun tile(title: String) = (0 until dashboard.childCount).map { dashboard.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.posText).text == title }
        // Returns null while the ImageView holds no BitmapDrawable, so the poll keeps waiting
        // instead of failing.
        fun centre(title: String) = ((tile(title).findViewById<ImageView>(R.id.posPluie).drawable as? BitmapDrawable)?.bitmap)
                ?.run { getPixel(width / 2, height / 2) }
        // childCount > 0 is checked first, and && stops there, so tile() is never asked of an
        // empty list, where single would throw.
        runUntil { dashboard.childCount > 0 && colours.all { (title, colour) -> centre(title) == colour } }
        assertTrue(tile("Bulletin national").findViewById<TextView>(R.id.bulletin).text.startsWith("Temps calme sur la moitié ouest."))

        // Leaving the app stops the chart and photo updates.
        controller.pause().stop()
        // After onPause and onStop, the station and photo requests must be cancelled and the
        // bulletin request must not be; the !! fail the test if any of the three was never
        // created.
        assertTrue(StationHelper.rqStation!!.isCanceled && PhotosHelper.rqPics!!.isCanceled)
        assertFalse(BulletinHelper.rqBulletin!!.isCanceled)
    }

    @Test
    fun pushTopicsFollowTheSettingAndServicesReceive() {
        // The stand-in's topics outlive a test: emptied, the application's start subscribes them again.
        val topics = FirebaseMessaging.getInstance().topics.apply { clear() }
        // Calling onCreate again on the already-created application reruns its startup, which
        // subscribes the two fixed topics plus the package name.
        app.onCreate()
        assertEquals(setOf("all", "android", app.packageName), topics)

        // Lists the services in this package that answer the MESSAGING_EVENT action; exactly these
        // two must be declared.
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(setOf(MeteoFirebaseMessagingService::class.java.name, MeteoFirebaseInstanceIdService::class.java.name),
                declared.map { it.serviceInfo.name }.toSet())
        // An empty RemoteMessage and an arbitrary token only check that both callbacks run without
        // throwing in created services.
        Robolectric.buildService(MeteoFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage())
        Robolectric.buildService(MeteoFirebaseInstanceIdService::class.java).create().get().onNewToken("token")
    }

    @Test
    fun screensReachBothTrackersAndFirebase() {
        // Cleared before the launch, so only this launch's events can satisfy the last check.
        val events = FirebaseAnalytics.getInstance(app).events
        events.clear()
        Start.runUntilHome(Start.launch())

        val screens = listOf("Splash", "Tordetec/0")
        // For each tracker, a second getTracker must return the same instance, and the &cd field
        // of its hits must include both screens.
        for (id in listOf(TrackerId.APP_TRACKER, TrackerId.GLOBAL_TRACKER)) {
            val tracker: Tracker = app.getTracker(id)!!
            assertSame(tracker, app.getTracker(id))
            assertTrue(tracker.hits.map { it["&cd"] }.containsAll(screens))
        }
        // The two trackers are distinct objects, and the ecommerce id yields no tracker.
        assertTrue(app.getTracker(TrackerId.APP_TRACKER) !== app.getTracker(TrackerId.GLOBAL_TRACKER))
        assertNull(app.getTracker(TrackerId.ECOMMERCE_TRACKER))
        // Firebase screen views are events named screen_view whose Bundle carries screen_name.
        assertTrue(events.filter { it.first == "screen_view" }.map { (it.second as Bundle).getString("screen_name") }.containsAll(screens))
    }

    /**
     * The three banner views that both ad tests inspect, looked up by id.
     */
    private fun slots(activity: MainActivity) = listOf(R.id.main_ad_view, R.id.nav_ad_view, R.id.dash_ad_view)
            .map { activity.findViewById<GenericBannerView>(it) }

    @Test
    fun adsEnabledLoadAndHideSlotsAndEndTheInterstitial() {
        // The sixth launch, without premium: ads on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(SettingsHelper.LAUNCH_COUNT, 5).apply()
        // updateLaunchCount raises the stored count from 5, and initAds then reruns the ad setup
        // so it sees the new count.
        SettingsHelper.updateLaunchCount(app)
        app.initAds()
        // These fields are static and survive between tests, so they are reset before the launch
        // counts screens.
        BaseActivity.adShowCount = 0
        BaseActivity.adLoading = false
        InterstitialHolder.currentAd = null
        val activity = Start.runUntilHome(Start.launch())
        // Each slot gets a banner but stays hidden, since nothing was served to it.
        for (slot in slots(activity)) {
            assertNotNull(slot.adBanner)
            assertFalse(slot.isShown)
        }

        // Two screens tracked (the splash, today's page), none in the last two minutes: the next
        // page starts the interstitial task, which ends without an ad.
        assertEquals(2, BaseActivity.adShowCount)
        // Selecting the second page counts a third screen, and adLoading turns true at once.
        activity.findViewById<ViewPager>(R.id.tordetec_pager).currentItem = 1
        assertTrue(BaseActivity.adLoading)
        runUntil { !BaseActivity.adLoading }
        // Once loading has ended, the holder still references a GenericAdInterstitial.
        assertTrue(InterstitialHolder.currentAd?.get() is GenericAdInterstitial)
        // The -1 default comes back, so a load that ends without an ad writes nothing under that
        // key.
        assertEquals(-1L, PreferenceManager.getDefaultSharedPreferences(app).getLong("last_load_ads", -1))
    }

    @Test
    fun adsDisabledLoadNothingAndConsentIsAskedOnce() {
        // Only the counters are reset; the launch count is not raised, so ads stay off.
        BaseActivity.adShowCount = 0
        BaseActivity.adLoading = false
        val activity = Start.runUntilHome(Start.launch())
        // No IAB consent string stored: the splash asked the consent for its dialog, once.
        activity.transitionFromSplash(false)
        assertEquals(1, app.consent!!.dialogsPresented)
        // With ads off, no slot gets a banner and none is shown.
        for (slot in slots(activity)) {
            assertNull(slot.adBanner)
            assertFalse(slot.isShown)
        }
        assertEquals(0, BaseActivity.adShowCount)
        assertFalse(BaseActivity.adLoading)
    }
}
