package fr.priveria.citiesweather

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.main.base.BaseFragment
import com.google.android.material.navigation.NavigationView
import com.ixsadex.android.bordeaux.R
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/* What the tests share: the looper run, the stub server around each test, the screens' moves. */

/**
 * Runs the main looper (and the network, Volley's and Glide's threads) until [found] gives
 * something other than null or false, which it returns.
 */
fun <T> runUntil(found: () -> T?): T {
    for (i in 0 until 300) {
        found()?.let { if (it != false) return it }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    throw AssertionError("never came")
}

/** The stub server on the app's ws_host, started before each test and stopped after it. */
class StubServerRule : ExternalResource() {
    lateinit var stub: StubServer

    override fun before() {
        stub = StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.ws_host))
    }

    override fun after() = stub.stop()
}

/** A device with a browser and no store app: market: links find no activity, https ones do. */
fun noStoreApp() {
    val app = RuntimeEnvironment.getApplication()
    val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
    shadowOf(app).checkActivities(true)
    shadowOf(app.packageManager).addActivityIfNotPresent(browser)
    shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addDataScheme("https")
    })
}

/** Ads on (from the sixth launch, set up again as the app does): slots ask the ad library, which serves none. */
fun launchWithAds(app: MeteoApplication): MainActivity {
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("app_launch_count", 6).commit()
    app.initAds()
    return Start.runUntilHome(Start.launch())
}

/** Opens a screen the way the user does (drawer item or dashboard tile), past the 300 ms commit. */
fun MainActivity.open(navItem: Int = 0, key: String? = null): BaseFragment {
    if (key != null) showFragmentForKey(key) else onNavigationItemSelected(findViewById<NavigationView>(R.id.nav_view).menu.findItem(navItem))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    return currentFragment as BaseFragment
}

/** Pull-to-refresh: the pull shows the spinner and calls onRefresh; runs until the spinner stops. */
fun BaseFragment.pull() {
    refreshLayout!!.isRefreshing = true
    onRefresh()
    runUntil { !refreshLayout!!.isRefreshing }
}

/** Paused and resumed without being stopped, as under a dialog or in multi-window. */
fun BaseFragment.pauseAndResume() {
    for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
        parentFragmentManager.beginTransaction().setMaxLifecycle(this, state).commitNow()
    }
}

/** The view of the pager's page at that position, once shown. */
fun page(pager: ViewPager, position: Int): View {
    pager.currentItem = position
    shadowOf(Looper.getMainLooper()).idle()
    return ((pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, position) as Fragment).requireView()
}
