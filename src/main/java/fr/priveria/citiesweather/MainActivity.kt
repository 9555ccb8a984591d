/*
 * Hosts the app's main screen: a navigation drawer on the start side, a favourites and other-apps
 * drawer on the end side, a toolbar, a background skyline and ad banners around one fragment
 * container. Drawer items, toolbar actions, favourite taps and Back all end in showFragment, which
 * swaps the fragment after a short delay and then updates the skyline, the background curve and
 * the banner. refreshTordetec fetches a forecast for each favourite city into tordetecByCity, and
 * FavesAdapter reads that map to draw the favourite cells. selectedCityId, selectedNavItemId,
 * editMode and the cached menu items are shared between the drawer handlers, the options menu and
 * both adapters. On a fresh start onCreate shows a splash first, then schedules a background sync
 * and a delayed rating check.
 */
package fr.priveria.citiesweather

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.SearchView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.rating.ConfirmDialog
import app.rating.DismissClickListener
import app.rating.RatePrompt
import app.rating.RatePromptCheck
import app.meteo.common.android.toolkit.utils.SimpleAnimatorListener
import app.imageloader.AdVisibilityListener
import app.imageloader.BannerAdListener
import app.imageloader.DeleteModeClickListener
import app.imageloader.FavesMoveCallback
import app.imageloader.BannerVisibilityListener
import app.imageloader.SplashTransitionTask
import app.main.activity.BaseActivity
import app.dashboard.ObservingAdapter
import app.main.base.BaseWeatherFragment
import app.main.base.EmptyCitiesFragment
import app.about.AboutFragment
import app.bulletin.BulletinFragment
import app.meteo.main.ui.fragments.dashboard.PlaceholderFragment
import app.forecast.ExpertForecastFragment
import app.forecast.TordetecFragment
import app.ui.maps.MapsFragment
import app.observation.post.ObservationsFragment
import app.observation.post.PostObservationFragment
import app.photos.PhotosFragment
import app.photos.PostPhotoFragment
import app.realtime.RealtimeFranceFragment
import app.realtime.RealtimeFragment
import app.realtime.WebcamFragment
import com.android.volley.Response
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.OneoffTask
import com.google.android.gms.gcm.Task
import com.google.android.material.navigation.NavigationView
import com.taltator.addapptr.ManagedConsent
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.PrevisionAutoJour
import com.ixsadex.android.datas.bean.PrevisionJour
import com.ixsadex.android.datas.bean.Tordetec
import com.ixsadex.android.datas.parser.TordetecParser
import com.ixsadex.android.datas.parser.meteovilles.TordetecAutoParser
import com.ixsadex.android.datas.volley.XMLGenericRequest
import com.ixsadex.android.util.DateUtils
import fr.priveria.citiesweather.helpers.app.CityHelper
import fr.priveria.citiesweather.helpers.app.PictoHelper
import fr.priveria.citiesweather.helpers.app.StringHelper
import fr.priveria.citiesweather.helpers.config.FavesHelper
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.helpers.network.PhotosHelper
import fr.priveria.citiesweather.helpers.network.StationHelper
import fr.priveria.citiesweather.services.RequestTaskService
import fr.priveria.citiesweather.ui.activity.SearchResultsActivity
import fr.priveria.citiesweather.ui.activity.SettingsActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.item_app.view.*
import kotlinx.android.synthetic.main.item_favorite.view.*
import ads.manager.AdManager
import tv.zenbetix.adsmanager.common.GenericAdBanner
import tv.zenbetix.adsmanager.view.GenericBannerView

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, ManagedConsent.ManagedConsentDelegate {

    /**
     * Code of the city whose skyline is shown and whose favourite cell is highlighted. onCreate
     * sets it to the app's own code, and setSkylineForCity changes it. It is empty only until
     * onCreate runs.
     */
    var selectedCityId: String = ""
    /**
     * Drawer item that stays checked. Items that only open a drawer, an external page or settings
     * never replace it.
     */
    var selectedNavItemId : Int = 0
    /**
     * Created in initViews and null before that, which is why every use goes through a safe call.
     */
    var favesAdapter: FavesAdapter? = null
    /**
     * Forecasts are keyed by city code and filled by refreshTordetec. A city gets an entry only
     * after a non-null response.
     */
    val tordetecByCity = HashMap<String, Tordetec?>()
    /**
     * Read when favourite cells are bound and clicked: when true, cells show a delete icon and a
     * tap asks to remove the city instead of opening it.
     */
    var editMode : Boolean = false

    /**
     * The five menu items are cached by onPrepareOptionsMenu and stay null until the menu is first
     * prepared, so all writes to them use safe calls.
     */
    var listMenuItem: MenuItem? = null
    var detailMenuItem: MenuItem? = null
    var locationMenuItem: MenuItem? = null
    var favesMenuItem: MenuItem? = null
    var searchMenuItem: MenuItem? = null
    /**
     * Height of the background layout, cached by setCurveVisible the first time it is measured as
     * non-zero.
     */
    var backgroundHeight = 0

    /**
     * Handles every start-drawer item. The when picks the screen to show or the page to open. The
     * list after it decides whether the item becomes the checked one. Finally the start drawer is
     * closed and the event is reported as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.nav_webcams -> showFragment(WebcamFragment())
            R.id.nav_graphes -> showFragment(RealtimeFragment.newInstance(0))
            R.id.nav_anims -> showFragment(RealtimeFranceFragment.newInstance(0))
            R.id.nav_prevs -> {
                // If a forecast screen is already shown, it only switches to its detail view
                // instead of being made again.
                if (currentFragment is ExpertForecastFragment) {
                    (currentFragment as ExpertForecastFragment).showTordetecMode()
                    updateMenuItems(false)
                } else if (currentFragment is TordetecFragment) {
                    (currentFragment as TordetecFragment).showPagerTab()
                    updateMenuItems(false)
                } else {
                    showFragment(ExpertForecastFragment())
                    updateMenuItems(false)
                }
            }
            R.id.nav_list -> {
                // Same pattern as nav_prevs, but switching to list mode, and the banner is
                // reloaded to fit the new layout.
                if (currentFragment is ExpertForecastFragment) {
                    (currentFragment as ExpertForecastFragment).showListMode()
                    updateBannerAd()
                    updateMenuItems(true)
                } else if (currentFragment is TordetecFragment) {
                    (currentFragment as TordetecFragment).showListTab()
                    updateMenuItems(true)
                } else {
                    // A new forecast screen gets "object_list" set to true in its arguments, so it
                    // can open in list mode.
                    showFragment(ExpertForecastFragment().apply { arguments = Bundle().apply { putBoolean("object_list", true) } })
                    updateMenuItems(true)
                }
            }
            // Both items open the end-side drawer that holds the favourites and the other apps.
            R.id.nav_expert, R.id.nav_faves -> {drawer_layout?.openDrawer(GravityCompat.END)}
            R.id.nav_maps -> showFragment(MapsFragment())
            R.id.nav_bulletin -> showFragment(BulletinFragment())
            R.id.nav_obs -> showFragment(ObservationsFragment())
            R.id.nav_pics -> showFragment(PhotosFragment())
            R.id.nav_about -> showFragment(AboutFragment())
            R.id.nav_pistes, R.id.nav_telesiege -> {
                val builder = CustomTabsIntent.Builder()
                        .setToolbarColor(0xFF000000.toInt() or ContextCompat.getColor(this, R.color.colorPrimary))
                val customTabsIntent = builder.build()
                val url = when (item.itemId) {
                    R.id.nav_telesiege -> getString(R.string.url_cham_remontees)
                    R.id.nav_pistes -> getString(R.string.url_cham_ouvertures)
                    else -> null
                }
                customTabsIntent.launchUrl(this, Uri.parse(url))
            }
            R.id.nav_settings -> startActivityForResult(Intent(this, SettingsActivity::class.java), 0)
            // Each web item logs its screen name before its page URL is chosen.
            R.id.nav_actu, R.id.nav_almanach, R.id.nav_chronicles -> {
                val builder = CustomTabsIntent.Builder()
                        .setToolbarColor(0xFF000000.toInt() or ContextCompat.getColor(this, R.color.colorPrimary))
                val customTabsIntent = builder.build()
                val url = when (item.itemId) {
                    R.id.nav_actu -> {
                        trackScreen("Actualité")
                        StringHelper.getUrlActus(this)
                    }
                    R.id.nav_chronicles -> {
                        trackScreen("Chroniques")
                        StringHelper.getUrlChronicles(this)
                    }
                    R.id.nav_almanach -> {
                        trackScreen("Almanach")
                        StringHelper.getUrlAlmanach(this)
                    }
                    else -> StringHelper.getUrlSite(this)
                }
                customTabsIntent.launchUrl(this, Uri.parse(url))
            }
            else -> {
                // Items in group 1 are city entries. Their item id, as a string, is used as the
                // city code and their title as the city name.
                if (item.groupId == 1) {
                    showFragment(TordetecFragment.newInstance(item.itemId.toString(), item.title.toString()))
                    updateMenuItems(false)
                }
            }
        }
        // Drawer openers, external pages and settings are left out so that the checked item keeps
        // pointing at the screen actually on display. For example, tapping nav_actu opens a page
        // but nav_prevs stays checked.
        if (listOf(R.id.nav_faves, R.id.nav_expert, R.id.nav_almanach, R.id.nav_chronicles, R.id.nav_actu, R.id.nav_pistes, R.id.nav_telesiege, R.id.nav_settings).indexOf(item.itemId) < 0) {
            selectedNavItemId = item.itemId
        }
        nav_view.setCheckedItem(selectedNavItemId)
        drawer_layout?.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Sets up the toolbar, the drawer toggle, the flavour-specific menu items, both recyclers in
     * the end drawer's header and the banners. The start drawer begins with nav_prevs checked.
     */
    override fun initViews() {
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(
                this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)

        // The ski submenu is shown only in one flavour. Forecast, list and graph items are hidden
        // in the generic flavour, and the bulletin is hidden in the English one.
        nav_view.menu.findItem(R.id.submenu_chamrousse).isVisible = CityHelper.isChamrousseApp(this)
        nav_view.menu.findItem(R.id.nav_prevs).isVisible = !CityHelper.isGenericApp(this)
        nav_view.menu.findItem(R.id.nav_list).isVisible = !CityHelper.isGenericApp(this)
        nav_view.menu.findItem(R.id.nav_graphes).isVisible = !CityHelper.isGenericApp(this)
        nav_view.menu.findItem(R.id.nav_bulletin).isVisible = !CityHelper.isEnglishApp(this)
        
        selectedNavItemId = R.id.nav_prevs
        nav_view.setCheckedItem(selectedNavItemId)

        // Favourite cities list in the drawer header
        val faveEditModes = faves_view.getHeaderView(0).findViewById<ImageView?>(R.id.faves_edit_modes)
        faveEditModes?.setOnClickListener(DeleteModeClickListener(faveEditModes, this))

        // Favourites grid: two columns, with the same divider drawable added once per orientation
        // so cells are separated both ways.
        val recycler = faves_view.getHeaderView(0).findViewById<RecyclerView>(R.id.recycler_faves)
        recycler.setHasFixedSize(true)
        recycler.layoutManager = GridLayoutManager(this, 2)
        val divHoriz = ContextCompat.getDrawable(this, R.drawable.recycler_divider)
        if (divHoriz != null) {
            val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL).apply {
                setDrawable(divHoriz)
            }
            recycler.addItemDecoration(itemDecoration)
        }
        val divVert = ContextCompat.getDrawable(this, R.drawable.recycler_divider)
        if (divVert != null) {
            val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(divVert)
            }
            recycler.addItemDecoration(itemDecoration)
        }
        favesAdapter = FavesAdapter()
        recycler.adapter = favesAdapter
        val callback = FavesMoveCallback(this, 15, 0)
        val touchHelper = ItemTouchHelper(callback)
        // The touch helper lets the user drag favourite cells; FavesMoveCallback receives the
        // activity and its flag values.
        touchHelper.attachToRecyclerView(recycler)

        // Expert apps list
        val recyclerExperts = faves_view.getHeaderView(0).findViewById<RecyclerView>(R.id.recycler_experts)
        recyclerExperts.setHasFixedSize(true)
        recyclerExperts.layoutManager = GridLayoutManager(this, 3)
        // The three string arrays are parallel: entry i of each describes the same app, and
        // ExpertsAdapter indexes them by the same position.
        val appTitles = resources.getStringArray(R.array.apps_titles)
        val packageNames = resources.getStringArray(R.array.apps_keys)
        val appCodes = resources.getStringArray(R.array.apps_codes)
        recyclerExperts.adapter = ExpertsAdapter(packageNames, appTitles, appCodes)

        // Start banners managers
        faves_view.getHeaderView(0).findViewById<GenericBannerView>(R.id.nav_ad_view).apply {
            // When ads are turned off in the settings, the drawer banner is hidden and nothing is
            // loaded into it.
            if (SettingsHelper.adsEnabled(this@MainActivity)) {
                setBannerHandler(GenericAdBanner.DefaultBannerHandler())
                setAdCallback(BannerAdListener(this))
                loadBanner("waterfallBloc", this@MainActivity)
            } else {
                visibility = View.GONE
            }
        }
        // The main banner only gets its callback here. Its content is loaded later by
        // updateBannerAd.
        main_ad_view.setAdCallback(AdVisibilityListener(this))

        faves_view.getHeaderView(0).findViewById<GenericBannerView>(R.id.nav_ad_view).apply {
            setBannerHandler(GenericAdBanner.DefaultBannerHandler())
            setAdCallback(BannerVisibilityListener(this))
        }
    }

    override fun managedConsentNeedsUserInterface(consent: ManagedConsent) {
        // Shows the consent dialog as soon as the consent library asks for it, with a callback
        // that does nothing.
        consent.presentConsentDialog(this, Runnable {})
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is the settings screen. On result 101, the forecast screen is made again
        // unless the legacy-home setting is on.
        if (requestCode == 0 && resultCode == 101) {
            // Nothing is rebuilt when another screen is on display; only an open forecast screen
            // is made again.
            if (currentFragment is ExpertForecastFragment) {
                if (!SettingsHelper.isLegacyHome(this)) {
                    showFragment(ExpertForecastFragment())
                }
            }
        }
    }

    /**
     * Checks run in order: an open start drawer is closed first; a forecast screen, or no screen
     * at all, lets the system handle Back; the two posting screens go back to their list screens;
     * any other screen returns to the home forecast screen.
     */
    override fun onBackPressed() {
        when {
            drawer_layout.isDrawerOpen(GravityCompat.START) -> {
                drawer_layout.closeDrawer(GravityCompat.START)
            }
            currentFragment == null || currentFragment is ExpertForecastFragment || currentFragment is TordetecFragment -> {
                super.onBackPressed()
            }
            currentFragment is PostPhotoFragment -> {
                showFragment(PhotosFragment())
            }
            currentFragment is PostObservationFragment -> {
                showFragment(ObservationsFragment())
            }
            else -> {
                // The home fragment is chosen by the same flavour rule as in
                // onCreate.
                val fragment = when {
                    CityHelper.isGenericApp(this) -> {
                        TordetecFragment()
                    }
                    else -> {
                        ExpertForecastFragment()
                    }
                }
                showFragment(fragment)
                updateMenuItems(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Default city is the app's own code, so skyline and highlight have a value before any
        // favourite is picked.
        selectedCityId = getString(R.string.code_ws)
        // Only on a fresh start. After a restore, the fragment manager already brings the previous
        // fragment back.
        if (savedInstanceState == null) {
            val fragment = when {
                CityHelper.isGenericApp(this) -> {
                    // Generic flavour opens the first favourite city, or an empty-cities screen
                    // when there are none.
                    val cities = FavesHelper.getFaves(this)
                    if (cities.isNotEmpty()) {
                        cities.entries.first().run {
                            TordetecFragment.newInstance(key, value)
                        }
                    } else {
                        EmptyCitiesFragment()
                    }
                }
                else -> {
                    ExpertForecastFragment()
                }
            }
            showFragment(fragment)
        }

        if (savedInstanceState == null) {
            val appTitle  = SpannableString(getString(R.string.app_displayName))
            val orangeSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange))
            // The span runs from index 0 through the last '-'. For a title "Ab-Cd" the end is 3,
            // so "Ab-" is coloured; with no '-' the end is 0 and nothing is coloured.
            appTitle.setSpan(orangeSpan, 0, appTitle.lastIndexOf('-') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val splashTitle = findViewById<TextView>(R.id.app_name)
            splashTitle.text = appTitle
            // The drawer stays hidden behind the splash until SplashTransitionTask runs one second
            // later.
            drawer_layout?.visibility = View.INVISIBLE
            splash_view?.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed(SplashTransitionTask(this), TimeUnit.SECONDS.toMillis(1))
            trackScreen("Splash")
        }

        // Schedules a one-off run of RequestTaskService tagged "SYNC_DATA", to start within 0 to 2
        // seconds once a network connection is available.
        val mGcmNetworkManager = GcmNetworkManager.getInstance(this)
        mGcmNetworkManager.schedule(OneoffTask.Builder()
                .setService(RequestTaskService::class.java)
                .setTag("SYNC_DATA")
                .setExecutionWindow(0L, 2L)
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .build())

        // The check holds the activity only through a WeakReference, so the delayed runnable does
        // not keep a finished activity in memory.
        val ratePromptCheck = RatePromptCheck(WeakReference(this))
        // The check is kept in pendingTask so onStop can cancel it if the activity stops before
        // the 5 seconds pass.
        RatePrompt.pendingTask = ratePromptCheck
        RatePrompt.mainHandler.postDelayed(ratePromptCheck, 5000L)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is cleared before inflating so that re-creating it does not add the items
        // twice.
        menu.clear()
        menuInflater.inflate(R.menu.main, menu)

        (menu.findItem(R.id.action_search))?.let {
            (it.actionView as SearchView).run {
                val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
                val componentName = ComponentName(this@MainActivity, SearchResultsActivity::class.java)
                setSearchableInfo(searchManager.getSearchableInfo(componentName))
            }
        }

        return true
    }

    override fun onDestroy() {
        // The main banner is released before the activity goes away; onPause does the same.
        main_ad_view?.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A new intent skips the splash at once, without the fade.
        transitionFromSplash(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The settings action is consumed here with no effect; settings are opened from the
            // drawer.
            R.id.action_settings -> return true
            R.id.action_faves -> drawer_layout?.openDrawer(GravityCompat.END)
            // Switches the current forecast screen to list mode and swaps the toggle icons. The
            // banner is reloaded even if no forecast screen is shown.
            R.id.action_mode_list -> {
                if (currentFragment is ExpertForecastFragment) {
                    (currentFragment as ExpertForecastFragment).showListMode()
                    updateMenuItems(true)
                } else if (currentFragment is TordetecFragment) {
                    (currentFragment as TordetecFragment).showListTab()
                    updateMenuItems(true)
                }
                updateBannerAd()
            }
            R.id.action_mode_detail -> {
                if (currentFragment is ExpertForecastFragment) {
                    (currentFragment as ExpertForecastFragment).showTordetecMode()
                    updateMenuItems(false)
                } else if (currentFragment is TordetecFragment) {
                    (currentFragment as TordetecFragment).showPagerTab()
                    updateMenuItems(false)
                }
                updateBannerAd()
            }
            // requestLocationPermission comes from the base activity.
            R.id.action_mode_location -> requestLocationPermission()
            R.id.action_photo -> showFragment(PostPhotoFragment())
        }

        // Every branch except settings still passes the item on to the base implementation.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        main_ad_view?.release()
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Refreshes all favourites 3 seconds after each resume. The Handler is bound to the
        // current thread's looper, here the main thread.
        Handler().postDelayed(this::refreshTordetec, TimeUnit.SECONDS.toMillis(3))
    }

    /**
     * Runs each time the menu is prepared: caches the items, resets the toggles to the list icon,
     * and installs the search expand listener.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        listMenuItem = menu?.findItem(R.id.action_mode_list)
        detailMenuItem = menu?.findItem(R.id.action_mode_detail)
        locationMenuItem = menu?.findItem(R.id.action_mode_location)
        favesMenuItem = menu?.findItem(R.id.action_faves)
        searchMenuItem = menu?.findItem(R.id.action_search)

        // Reset visibility
        listMenuItem?.isVisible = true
        detailMenuItem?.isVisible = false

        // Set active actions when searching
        menu?.findItem(R.id.action_search)?.let {
            it.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                // These remember the toggle visibility at the time the search opens, so closing it
                // restores exactly the previous state.
                private var listWasVisible = false
                private var detailWasVisible = false

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    favesMenuItem?.isVisible = true
                    locationMenuItem?.isVisible = false
                    listMenuItem?.isVisible = listWasVisible
                    detailMenuItem?.isVisible = detailWasVisible
                    return true
                }

                // While the search is expanded, the view toggles and favourites action are hidden
                // and the location action is shown.
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    listWasVisible = listMenuItem?.isVisible ?: false
                    detailWasVisible = detailMenuItem?.isVisible ?: false
                    listMenuItem?.isVisible = false
                    detailMenuItem?.isVisible = false
                    locationMenuItem?.isVisible = true
                    favesMenuItem?.isVisible = false
                    return true
                }
            })
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        main_ad_view?.run {
            // In ad-free mode only a log line is written; otherwise the existing banner is
            // reloaded on each resume.
            if (AdManager.isAdFree) {
                AdManager.log("GenericBannerView AdsManager working in AdFree mode")
            } else {
                adBanner?.load()
            }
        }

        // Reloads the favourites so changes made on other screens, such as a search result added
        // as a favourite, appear in the drawer.
        favesAdapter?.reloadFaves()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Adds a marker so the saved bundle carries at least one value of its own.
        outState.putBoolean("savedstate", true)
    }

    override fun onStop() {
        super.onStop()
        // Disable background updates for graphs and pictures
        StationHelper.cancelUpdateGraphes(this)
        PhotosHelper.cancelUpdatePics(this)
        // Removes the pending rating check so it cannot fire after the activity has stopped, even
        // if its 5 seconds have not passed.
        RatePrompt.mainHandler.removeCallbacks(RatePrompt.pendingTask)
    }

    /**
     * Only weather fragments set the toolbar title, using their city name; other fragments leave
     * the current title unchanged.
     */
    override fun setFragmentTitle(frag: Fragment) {
        if (frag is BaseWeatherFragment) {
            toolbar?.title = frag.getCityName()
        }
    }

    override fun getLayoutId() = R.layout.activity_main

    /**
     * Maps a dashboard key to its screen by comparing with the key strings. For example the webcam
     * key opens RealtimeFragment with that key's resource id. A null or unknown key falls to
     * PlaceholderFragment.
     */
    fun showFragmentForKey(key: String?) {
        showFragment(when (key) {
            getString(R.string.dashboard_key_webcam) -> RealtimeFragment.newInstance(R.string.dashboard_key_webcam)
            getString(R.string.dashboard_key_suivi_pluies) -> RealtimeFragment.newInstance(R.string.dashboard_key_suivi_pluies)
            getString(R.string.dashboard_key_temperatures) -> RealtimeFragment.newInstance(R.string.dashboard_key_temperatures)
            getString(R.string.dashboard_key_tordetec_france) -> MapsFragment()
            getString(R.string.dashboard_key_tordetec_pluies_france) -> RealtimeFranceFragment.newInstance(R.string.dashboard_key_tordetec_pluies_france)
            getString(R.string.dashboard_key_suivi_pluies_france) -> RealtimeFranceFragment.newInstance(R.string.dashboard_key_suivi_pluies_france)
            getString(R.string.dashboard_key_suivi_nuages_france) -> RealtimeFranceFragment.newInstance(R.string.dashboard_key_suivi_nuages_france)
            getString(R.string.dashboard_key_suivi_orages_france) -> RealtimeFranceFragment.newInstance(R.string.dashboard_key_suivi_orages_france)
            getString(R.string.dashboard_key_temperatures_france) -> RealtimeFranceFragment.newInstance(R.string.dashboard_key_temperatures_france)
            getString(R.string.dashboard_key_bulletin) -> BulletinFragment()
            getString(R.string.dashboard_key_photos) -> PhotosFragment()
            else -> PlaceholderFragment()
        })
    }

    /**
     * In list mode the detail toggle is offered and the list toggle hidden, and the reverse
     * otherwise; exactly one of the two is visible.
     */
    fun updateMenuItems(listMode: Boolean) {
        listMenuItem?.isVisible = !listMode
        detailMenuItem?.isVisible = listMode
    }

    /**
     * Ends the splash. If no consent string is stored and the application holds a pending consent,
     * that dialog is shown once and the pending consent is cleared, so later calls do not show it
     * again. Then the splash is hidden, with an 800 ms cross-fade when animate is true.
     */
    fun transitionFromSplash(animate: Boolean) {
        if (TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(this).getString("IABConsent_ConsentString", ""))) {
            (application as? MeteoApplication)?.run {
                pendingConsent?.let { consent ->
                    consent.setSupportedLanguages(supportedLanguages)
                    consent.presentConsentDialog(this@MainActivity, Runnable {})
                    pendingConsent = null
                }
            }
        }

        if (animate) {
            val anim = ObjectAnimator.ofFloat(splash_view, "alpha", 1f, 0f)
            anim.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    splash_view?.visibility = View.INVISIBLE
                }
            })
            val drawer = ObjectAnimator.ofFloat(drawer_layout, "alpha", 0f, 1f)
            // This listener is attached to the splash fade, not the drawer fade. When the fade
            // starts, it makes the drawer visible at alpha 0 so the drawer's own fade-in can be
            // seen.
            anim.addListener(object : SimpleAnimatorListener() {
                override fun onAnimationStart(animation: Animator?) {
                    drawer_layout?.alpha = 0f
                    drawer_layout?.visibility = View.VISIBLE
                }
            })

            AnimatorSet().apply {
                duration = 800
                play(anim).with(drawer)
                start()
            }
        } else {
            splash_view?.visibility = View.INVISIBLE
            drawer_layout?.visibility = View.VISIBLE
        }
    }

    /*
     * Reloads the forecasts of all favourite cities
     */
    fun refreshTordetec() {
        // Sends one request per favourite city code. Each callback captures its own cityCode, so
        // answers that arrive out of order still update the right entry.
        for (cityCode in FavesHelper.getFaves(this).keys) {

            val successCallback = object : XMLGenericRequest.CustomListener<Tordetec?> {
                override fun onResponse(tordetec: Tordetec?) {
                    tordetec?.let {
                        // The map and the grid change only when the forecast date differs from the
                        // stored one. A first answer always passes, since a missing entry gives
                        // null, which differs from any non-null dateIso.
                        if (tordetecByCity[cityCode]?.dateIso != it.dateIso) {
                            tordetecByCity[cityCode] = it
                            favesAdapter?.notifyDataSetChanged()
                        }
                    }
                }

                // Updated answers take the same path as first answers.
                override fun onResponseUpdate(tordetec: Tordetec?) {onResponse(tordetec)}
            }

            // Errors are ignored, so a city keeps its last forecast or stays without one.
            val errorCallback = Response.ErrorListener {}

            // Expertised cities use the detailed forecasts service
            val tordetecRequest = when {
                // Expertised ids use the detailed forecast URL and TordetecParser. All other
                // codes use the full URL and TordetecAutoParser. The binder handles the day type
                // each one yields.
                CityHelper.isExpertisedId(cityCode) -> XMLGenericRequest(WebserviceUrlBuilder.getInstance(this).getTordetecUrl(cityCode), TordetecParser(), successCallback, errorCallback)
                else -> XMLGenericRequest(WebserviceUrlBuilder.getInstance(this).getTordetecFullUrl(cityCode), TordetecAutoParser(), successCallback, errorCallback)
            }

            // Add the request to the RequestQueue.
            addRequest(tordetecRequest)
        }
    }

    /**
     * Loads the main banner when ads are enabled; otherwise the whole banner container is hidden.
     */
    fun updateBannerAd() {
        if (SettingsHelper.adsEnabled(this)) {
            main_ad_view?.loadBanner("waterfallBanner", this)
        } else {
            bannerContainer?.visibility = View.GONE
        }
    }

    fun showFragment(frag: Fragment) {
        // Both toggles are hidden during a switch; the new screen, or a later call to
        // updateMenuItems, shows the right one.
        listMenuItem?.isVisible = false
        detailMenuItem?.isVisible = false
        // A Spinner left at the start of the toolbar by a previous screen is removed so it does
        // not stay on the next one.
        if (toolbar.getChildAt(0) is Spinner) {
            toolbar.removeViewAt(0)
        }
        // The swap waits 300 ms and is skipped if the activity was destroyed in between, so no
        // transaction is committed on a dead activity.
        Handler(Looper.getMainLooper()).postDelayed({
            if (destroyed) return@postDelayed
            supportFragmentManager.beginTransaction()
                    .replace(R.id.frag_container, frag, fragmentTag)
                    .commit()
        }, 300)

        // Update the background image depending on the selected view
        val isForecastView = (frag is ExpertForecastFragment || frag is TordetecFragment)
        // Non-forecast screens, or a missing selected city, reset the skyline to the app's own
        // city. This also resets selectedCityId through setSkylineForCity.
        if (!isForecastView || TextUtils.isEmpty(selectedCityId)) {
            setSkylineForCity(getString(R.string.code_ws))
        }
        setCurveVisible(isForecastView)

        // The banner is reloaded 500 ms later, after the 300 ms fragment swap, and again only
        // while the activity is alive.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!destroyed) {
                updateBannerAd()
            }
        }, 500)
    }
    
    /**
     * Shows or hides the curve, then after 300 ms, once layout has run, shifts the background
     * layout.
     */
    fun setCurveVisible(visible: Boolean) {
        if (visible) {
            bg_curve_container.visibility = View.VISIBLE
        } else {
            bg_curve_container.visibility = View.GONE
        }
        Handler(Looper.getMainLooper()).postDelayed({
            // The height is measured only while the cached value is 0, so a view that had not been
            // laid out yet is measured again on the next call.
            if (backgroundHeight == 0) {
                backgroundHeight = findViewById<View>(R.id.master_background_layout)?.height ?: 0
            }
            findViewById<View>(R.id.master_background_layout)?.run {
                val backTargetY = backgroundHeight.toFloat()
                obtainStyledAttributes(intArrayOf(R.attr.actionBarSize)).run {
                    val toolBarHeight = getDimensionPixelSize(0, 0)
                    recycle()
                    // translationY = -min(0, height - toolbar height). With a height of 400 px and
                    // a 56 px toolbar, min(0, 344) is 0 and nothing moves. With a height of 0,
                    // min(0, -56) is -56, so the layout moves down 56 px.
                    translationY = -min(0F, backTargetY - toolBarHeight)
                }
            }

        }, 300)
    }

    /**
     * Selects the city and shows its skyline in the background.
     * @param cityCode Code of the city
     */
    fun setSkylineForCity(cityCode: String) {
        selectedCityId = cityCode
        if (CityHelper.isExpertisedId(cityCode)) {
            // Expertised cities use a drawable named "skyline_" plus the code; all other cities
            // share "skyline_villes".
            findViewById<ImageView>(R.id.bg_skyline).setImageResource(resources.getIdentifier("skyline_" + selectedCityId, "drawable", packageName))
        } else {
            findViewById<ImageView>(R.id.bg_skyline).setImageResource(resources.getIdentifier("skyline_villes", "drawable", packageName))
        }
    }

    /**
     * This adapter shows the favourite cities followed by one "add" tile. Forecasts for the cells
     * come from tordetecByCity.
     */
    inner class FavesAdapter() : ObservingAdapter<RecyclerView.ViewHolder>() {

        /**
         * Parallel lists: index i of each list holds one favourite's code and name, filled
         * together by reloadFaves.
         */
        val cityNames : ArrayList<String> = ArrayList()
        val cityIds : ArrayList<String> = ArrayList()

        /**
         * The list is filled when the adapter is created, so the first layout already has the
         * favourites.
         */
        init {
            reloadFaves()
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            return when (i) {
                0 -> FaveViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite, parent, false))
                else -> AddFaveViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_add, parent, false))
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Positions below the number of favourites are city cells (type 0). The single extra
            // position at the end is the add tile (type 1).
            return if (position < cityIds.size) 0 else 1
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // The cast holds for both view types, because AddFaveViewHolder extends
            // FaveViewHolder.
            val holder = viewHolder as FaveViewHolder

            val cityCode = cityIds.getOrNull(i)
            val cityName = cityNames.getOrNull(i)
            // For the add tile, cityCode is null and the lookup gives null, so no forecast is
            // bound and the tag set below is null.
            val prevForCity = tordetecByCity.get(cityCode)
            prevForCity?.run {
                // Only today is shown in a favourite cell (an automatic forecast may start yesterday).
                val currentJour = tordetec.firstOrNull { !DateUtils.isYesterday(it.dateIso) }

                currentJour?.run {
                    // Expert days show morning and afternoon highs with the city's own skyline and
                    // the expert marks. Automatic days show the low and high with the shared
                    // skyline and hide those marks. Any other day type is left unbound.
                    when(this) {
                        is PrevisionJour -> {
                            holder.itemView.run {
                                tv_expert.visibility = View.VISIBLE
                                fave_tempMatin.text = "${tempMaxMatin}°"
                                fave_tempAprem.text = "${tempMaxApresMidi}°"
                                fave_pictoMatin.setImageResource(PictoHelper.getResPicto(this@MainActivity, pictoMatin))
                                fave_pictoAprem.setImageResource(PictoHelper.getResPicto(this@MainActivity, pictoApresMidi))
                                fave_tempMatin.setTextColor(ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(tempMaxMatin)))
                                fave_tempAprem.setTextColor(ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(tempMaxApresMidi)))
                                PictoHelper.setBackgroundCompat(fave_tempMatin, PictoHelper.getPastilleColor(context, tempMaxMatin))
                                PictoHelper.setBackgroundCompat(fave_tempAprem, PictoHelper.getPastilleColor(context, tempMaxApresMidi))
                                fave_skyline.setImageResource(resources.getIdentifier("skyline_" + cityCode, "drawable", packageName))
                                picto_expert.visibility = View.VISIBLE
                            }
                        }
                        is PrevisionAutoJour -> {
                            holder.itemView.run {
                                tv_expert.visibility = View.INVISIBLE
                                fave_tempMatin.text = "${tempMin}°"
                                fave_tempAprem.text = "${tempMax}°"
                                fave_pictoMatin.setImageResource(PictoHelper.getResPicto(this@MainActivity, pictoAM))
                                fave_pictoAprem.setImageResource(PictoHelper.getResPicto(this@MainActivity, pictoPM))
                                fave_tempMatin.setTextColor(ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(tempMin)))
                                fave_tempAprem.setTextColor(ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(tempMax)))
                                PictoHelper.setBackgroundCompat(fave_tempMatin, PictoHelper.getPastilleColor(context, tempMin))
                                PictoHelper.setBackgroundCompat(fave_tempAprem, PictoHelper.getPastilleColor(context, tempMax))
                                fave_skyline.setImageResource(resources.getIdentifier("skyline_villes", "drawable", packageName))
                                picto_expert.visibility = View.INVISIBLE
                            }
                        }
                        else -> {}
                    }
                }
                holder.itemView.run {
                    // Uses the favourite's stored name, and the name in the forecast when the list
                    // has none.
                    fave_title.text = cityName ?: ville
                    picto_delete?.run {
                        visibility = when {
                            !editMode -> View.GONE
                            // cityCode cannot be null here: a forecast was found for it, and the
                            // map only holds non-null keys. The app's base cities never show a
                            // delete icon.
                            CityHelper.isAppBaseId(this@MainActivity, cityCode!!) -> View.GONE
                            else -> View.VISIBLE
                        }
                    }
                }
            }

            // The cell of the selected city is highlighted. The add tile never is, since its code
            // is null and selectedCityId is never null.
            holder.itemView.isSelected = (selectedCityId == cityCode)
            // The tag carries the city code to the click handlers; null marks the add tile.
            holder.itemView.tag = cityCode
        }

        override fun getItemCount(): Int {
            // One more than the number of favourites, for the add tile.
            return cityIds.size + 1
        }

        override fun onDataChanged() {
            // Writes the current favourites count into the drawer header label.
            faves_view.getHeaderView(0).findViewById<TextView>(R.id.faves_count).text = FavesHelper.getFavesCount(this@MainActivity).toString()
        }

        fun reloadFaves() {
            // Both lists are rebuilt from the stored favourites and then the whole grid is
            // redrawn.
            cityIds.clear()
            cityIds.addAll(FavesHelper.getFaves(this@MainActivity).keys)
            cityNames.clear()
            cityNames.addAll(FavesHelper.getFaves(this@MainActivity).values)
            notifyDataSetChanged()
        }

        open inner class FaveViewHolder(itemView: View) : View.OnClickListener, View.OnLongClickListener, RecyclerView.ViewHolder(itemView) {

            init {
                itemView.setOnClickListener(this)
            }

            override fun onClick(view: View?) {
                if (view == null) {
                    return
                }
                // A null tag means the add tile: it opens the search action and closes the end
                // drawer. Nothing happens if the menu has not been prepared yet.
                if (view.tag == null) {
                    searchMenuItem?.let {
                        it.expandActionView()
                        drawer_layout.closeDrawer(GravityCompat.END)
                    }
                } else {
                    when (val cityCode = view.tag as String?) {
                        null -> {}
                        else -> {
                            // The name is read from the stored favourites again, so a code that is
                            // no longer a favourite does nothing.
                            val cityName = FavesHelper.getFaves(this@MainActivity)[cityCode]
                            cityName?.run {
                                if (editMode) {
                                    // In edit mode the base cities are ignored; for any other city
                                    // a confirmation dialog is shown on the UI thread.
                                    if (CityHelper.isAppBaseId(this@MainActivity, cityCode)) {
                                        return
                                    }

                                    val title = getString(R.string.delete_fave_title, cityName)
                                    val message = getString(R.string.delete_fave_text, cityName)
                                    runOnUiThread(ConfirmDialog(this@MainActivity, title, message,
                                            DialogInterface.OnClickListener { dialog, _ ->
                                                FavesHelper.removeItem(this@MainActivity, cityCode)
                                                favesAdapter?.reloadFaves()
                                                findViewById<NavigationView>(R.id.faves_view)?.getHeaderView(0)?.findViewById<RecyclerView>(R.id.recycler_experts)?.adapter?.notifyDataSetChanged()
                                                dialog.dismiss()
                                            }, DismissClickListener,
                                            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))

                                } else {
                                    // Outside edit mode the tapped city becomes the selected one
                                    // and its forecast screen opens: the expert screen for
                                    // expertised codes, built the legacy way or with the target
                                    // city key in its arguments, and the automatic screen for all
                                    // other codes.
                                    setSkylineForCity(cityCode)
                                    if (CityHelper.isExpertisedId(cityCode)) {
                                        if (SettingsHelper.isLegacyHome(this@MainActivity)) {
                                            showFragment(ExpertForecastFragment.newInstance(cityCode))
                                        } else {
                                            showFragment(ExpertForecastFragment().apply {
                                                arguments = (arguments ?: Bundle()).apply {
                                                    putString(BaseWeatherFragment.targetCityKey, cityCode)
                                                }
                                            })
                                        }
                                    } else {
                                        showFragment(TordetecFragment.newInstance(cityCode, cityName))
                                    }
                                    updateMenuItems(false)
                                    // Opening a city also checks the forecast item in the start
                                    // drawer.
                                    selectedNavItemId = R.id.nav_prevs
                                    nav_view.setCheckedItem(selectedNavItemId)

                                    drawer_layout.closeDrawer(GravityCompat.END)
                                    // Rebinds the grid so the highlight moves to the new city.
                                    this@FavesAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Asks to remove the tapped favourite through the same confirmation dialog as edit
             * mode, without the base-city check. Null tags are ignored, and the event is always
             * reported as handled.
             */
            override fun onLongClick(view: View?): Boolean {
                when (val cityCode = view?.tag as String?) {
                    null -> {}
                    else -> {
                        val cityName = FavesHelper.getFaves(this@MainActivity)[cityCode]
                        cityName?.run {
                            val title = getString(R.string.delete_fave_title, cityName)
                            val message = getString(R.string.delete_fave_text, cityName)
                            runOnUiThread(ConfirmDialog(this@MainActivity, title, message,
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        FavesHelper.removeItem(this@MainActivity, cityCode)
                                        favesAdapter?.reloadFaves()
                                        findViewById<NavigationView>(R.id.faves_view)?.getHeaderView(0)?.findViewById<RecyclerView>(R.id.recycler_experts)?.adapter?.notifyDataSetChanged()
                                        dialog.dismiss()
                                    }, DismissClickListener,
                                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
                        }
                    }
                }
                return true
            }
        }

        inner class AddFaveViewHolder(itemView: View) : FaveViewHolder(itemView)
    }

    /**
     * Lists the other apps from the three parallel arrays, one cell per package name. A tap
     * toggles that app's city as a favourite; a long tap opens the app or its store page.
     */
    inner class ExpertsAdapter(val packageNames : Array<String>, val appTitles : Array<String>, val appCodes : Array<String>) : ObservingAdapter<RecyclerView.ViewHolder>() {

        init {
            // Fills the experts count label as soon as the adapter is created.
            onDataChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            return ExpertViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false))
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            val holder = viewHolder as ExpertViewHolder

            val appPackage = packageNames.getOrNull(i)
            val appTitle = appTitles.getOrNull(i)
            val appCode = appCodes.getOrNull(i)
            holder.itemView.run {
                // The position is stored in the tag so the click handlers can index the three
                // arrays.
                tag = i
                app_exp_name.text = "Météo\n$appTitle"
                // The icon is the drawable named "icon_" plus the app's code.
                app_exp_icon.setImageResource(resources.getIdentifier("icon_" + appCode, "drawable", packageName))
                appPackage?.run {
                    val isInstalled = try {
                        packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
                        true
                    } catch (e: PackageManager.NameNotFoundException) {false}
                    if (isInstalled) {
                        app_exp_icon.alpha = 0.5f
                        app_exp_name.alpha = 0.5f
                        app_exp_install.alpha = 0.5f
                        app_exp_install.visibility = View.VISIBLE
                    } else {
                        app_exp_icon.alpha = 1f
                        app_exp_name.alpha = 1f
                        app_exp_install.alpha = 1f
                        app_exp_install.visibility = View.GONE
                    }
                }

                appCode?.run {
                    // The favourite mark is shown when the app's code is among the favourites.
                    app_exp_fave.visibility = if (FavesHelper.isFave(this@MainActivity, appCode))
                        View.VISIBLE else View.GONE
                }
            }
        }

        override fun getItemCount(): Int {
            return packageNames.size
        }

        override fun onDataChanged() {
            faves_view.getHeaderView(0).findViewById<TextView>(R.id.faves_experts_count).text = FavesHelper.getExpertFavesCount(this@MainActivity).toString()
        }

        inner class ExpertViewHolder(itemView: View) : View.OnClickListener, View.OnLongClickListener, RecyclerView.ViewHolder(itemView) {

            init {
                itemView.setOnClickListener(this)
                itemView.setOnLongClickListener(this)
            }

            override fun onClick(view: View?) {
                when (val position = view?.tag as Int?) {
                    null -> {}
                    else -> {
                        // The app code is used as a city code. It is removed when it is already a
                        // favourite and added otherwise.
                        val cityCode = appCodes.getOrNull(position)
                        cityCode?.let {
                            if (FavesHelper.isFave(this@MainActivity, cityCode)) {
                                FavesHelper.removeItem(this@MainActivity, cityCode)
                            } else {
                                // The name is the app title or, without one, the code with its
                                // first letter capitalised in the default locale: "paris" becomes
                                // "Paris".
                                val cityName = appTitles.getOrNull(position) ?: cityCode.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                                FavesHelper.appendItem(this@MainActivity, cityCode, cityName)

                                // Only an add triggers refreshTordetec, which fetches forecasts
                                // for every favourite so the new cell gets its data.
                                refreshTordetec()
                            }
                            // Both lists are redrawn: this one for the favourite marks, and the
                            // favourites grid for the added or removed cell.
                            notifyDataSetChanged()
                            favesAdapter?.reloadFaves()
                        }
                    }
                }
            }

            /**
             * Opens the app when its package is installed; otherwise opens its store listing.
             */
            override fun onLongClick(view: View?): Boolean {
                when (val position = view?.tag as Int?) {
                    null -> {}
                    else -> {
                        val appPackage = packageNames.getOrNull(position)
                        appPackage?.let {
                            val isInstalled = try {
                                packageManager.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES)
                                true
                            } catch (e: PackageManager.NameNotFoundException) {false}

                            when {
                                isInstalled -> {
                                    packageManager.getLaunchIntentForPackage(appPackage).run {
                                        startActivity(this)
                                    }
                                }
                                else -> {
                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        // Tries the store app's URI first; if no activity can
                                        // handle it, the store's web page for the same package is
                                        // opened instead.
                                        data = Uri.parse("market://details?id=$appPackage")
                                    }
                                    try {
                                        startActivity(intent)
                                    } catch (anfe: ActivityNotFoundException) {
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")))
                                    }
                                }
                            }
                        }
                    }
                }
                return true
            }
        }
    }

}
