/*
 * Shows a forecast for one city, fetched as XML with Volley, either as a pager of per-day pages or
 * as a list of days whose rows jump into the pager at the tapped day. onStart calls loadData and
 * onStop cancels the request, and each response is stored in the tordetec field. Both adapters and
 * the page-change listener read that field, so every rebuild starts by replacing it. Changing page
 * cross-fades the activity's master_layout background to the new day's morning picture. For the
 * default city (R.string.code_ws) a dashboard grid lives in a bottom sheet opened by the FAB and
 * is redrawn when the photo and station helpers report changes.
 */
package app.forecast

import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dashboard.DashboardAdapter
import app.forecast.ui.tordetec.PrevisionPageFragment
import app.imageloader.ViewIds
import app.main.base.BaseFragment
import app.rating.DividerItemDecoration
import app.ui.res.AttrIds
import com.android.volley.Response
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.Prevision
import com.ixsadex.android.datas.bean.PrevisionJour
import com.ixsadex.android.datas.bean.Tordetec
import com.ixsadex.android.datas.parser.TordetecParser
import com.ixsadex.android.datas.volley.XMLGenericRequest
import com.ixsadex.android.util.DateUtils
import com.ixsadex.android.widget.CustomTextView
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.helpers.app.CityHelper
import fr.priveria.citiesweather.helpers.app.PictoHelper
import fr.priveria.citiesweather.helpers.config.FavesHelper
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.helpers.network.DataHelper
import fr.priveria.citiesweather.helpers.network.PhotosHelper
import fr.priveria.citiesweather.helpers.network.StationHelper
import java.io.Serializable
import java.util.Calendar
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdBanner
import tv.zenbetix.adsmanager.view.GenericBannerView

class ExpertForecastFragment : BaseFragment(), DataHelper.DataChangedListener {

    /**
     * Pager index to select when a response arrives. It stays 0 until onResponseUpdate copies the
     * pager's current item into it, and onResponse raises it to 1 when the first entry is dated
     * yesterday.
     */
    private var targetScreen = 0
    /**
     * Created only for the default city in onViewCreated, so it stays null for other cities and
     * the bottom-sheet callback then does nothing with it.
     */
    var dashboardAdapter: DashboardAdapter? = null
    /**
     * Holds the instance added in onStart so onStop can remove that same listener.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Set by each loadData call to the request it queued, replacing the previous one.
     */
    private var request: XMLGenericRequest<Tordetec>? = null
    /**
     * Starts as an empty instance rather than null and is only ever replaced by a non-null
     * response, never set back to null in this class.
     */
    private var tordetec: Tordetec? = Tordetec()
    /**
     * Read anew on every access: the "targetCity" argument written by newInstance, or
     * R.string.code_ws when there is no bundle or no such key. Comparing it with code_ws decides
     * whether the dashboard, its listeners and the FAB are used.
     */
    private val targetCity: String
        get() {
            var targetCity = getString(R.string.code_ws)
            arguments?.let {
                targetCity = it.getString("targetCity", targetCity) ?: targetCity
            }
            return targetCity
        }
    override fun getLayoutId() = R.layout.fragment_tordetec

    /**
     * Hides the pager with INVISIBLE, so it keeps its layout space, and shows the list. It also
     * hides the activity's curve, passes true to updateMenuItems and reports the page name
     * "Tordetec/Tab" through showPage.
     */
    fun showListMode() {
        requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).visibility = View.INVISIBLE
        requireView().findViewById<NestedScrollView>(ViewIds.recyclerViewContainer).visibility = View.VISIBLE
        (activity as? MainActivity)?.let { activity ->
            activity.setCurveVisible(false)
            activity.updateMenuItems(true)
        }
        showPage("Tordetec/Tab")

        // With ads off the list banner is removed with GONE. With ads on it stays as laid out
        // until a callback shows it once an ad is ready or removes it on failure.
        if (SettingsHelper.adsEnabled(context)) {
            val container = requireView().findViewById<GenericBannerView>(ViewIds.list_ad_view)
            container.setBannerHandler(GenericAdBanner.DefaultBannerHandler())
            container.setAdCallback(object : GenericAd.AdListener {
                override fun onLoadFailure(s: String) {
                    // The view is looked up again through view?, so a callback arriving after the
                    // view is destroyed does nothing.
                    this@ExpertForecastFragment.view?.findViewById<GenericBannerView>(ViewIds.list_ad_view)?.visibility = View.GONE
                }

                override fun onAdReady(view: View?) {
                    this@ExpertForecastFragment.view?.findViewById<GenericBannerView>(ViewIds.list_ad_view)?.visibility = View.VISIBLE
                }
            })
            container.loadBanner("waterfallBloc", this)
        } else {
            requireView().findViewById<GenericBannerView>(ViewIds.list_ad_view)?.visibility = View.GONE
        }
        // The FAB rule depends on the pager's visibility, so it is applied after the visibility
        // changes above.
        updateFab()
    }

    /**
     * Mirror of showListMode: the pager becomes visible, the curve is shown and updateMenuItems
     * gets false. No banner is loaded and no page name is reported here.
     */
    fun showTordetecMode() {
        requireView().findViewById<NestedScrollView>(ViewIds.recyclerViewContainer).visibility = View.INVISIBLE
        requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).visibility = View.VISIBLE
        updateFab()
        (activity as? MainActivity)?.let { activity ->
            activity.setCurveVisible(true)
            activity.updateMenuItems(false)
        }
    }

    /**
     * Sets data_container's height to the screen height left after the action bar, navigation bar
     * and any visible banner, plus the status bar height. If the container has no layout params,
     * nothing changes.
     */
    fun resizeDataContainer() {
        val activity = activity

        // Get the banner view if there is one
        val banner = activity?.findViewById<View>(R.id.bannerContainer)
        // A banner that is missing or not VISIBLE counts as 0. A null height from its layout
        // params is turned into 0 where the height is computed.
        val bannerHeight = if (banner?.visibility == View.VISIBLE) banner.layoutParams?.height else 0

        val dataContainer = requireView().findViewById<FrameLayout>(ViewIds.data_container)
        val lp = dataContainer.layoutParams

        if (lp != null) {
            val context = context
            // Screen height
            val statusBarHeight: Int
            // Each lookup below falls back to 0 when the context or the resource is missing, so
            // the sum still computes.
            val screenHeight = context?.resources?.displayMetrics?.heightPixels ?: 0

            // Resolves the theme's actionBarSize attribute. The TypedArray must be recycled after
            // reading, which the next lines do.
            val styledAttributes = context?.obtainStyledAttributes(intArrayOf(AttrIds.actionBarSize))
            val actionBarHeight = styledAttributes?.getDimensionPixelSize(0, 0) ?: 0
            styledAttributes?.recycle()

            // Navigation bar height
            var navigationBarHeight = 0

            // Looks up the system dimension by name; an id of 0 means it was not found and the
            // height stays 0.
            val id = context?.resources?.getIdentifier("navigation_bar_height", "dimen", "android")?: 0
            if (id > 0 && context != null) {
                navigationBarHeight = context.resources?.getDimensionPixelSize(id) ?: 0
            }

            // Status bar height
            run {
                val resourceId = context?.resources?.getIdentifier("status_bar_height", "dimen", "android")?: 0
                statusBarHeight = if (resourceId > 0 && context != null)
                    context.resources?.getDimensionPixelSize(resourceId) ?: 0
                else
                    0
            }

            // Example: screen 1920, action bar 168, navigation bar 144, status bar 72, visible
            // banner 150 gives 1920 - 168 - 144 + 72 - 150 = 1530 pixels.
            lp.height = screenHeight - actionBarHeight - navigationBarHeight + statusBarHeight - (bannerHeight ?: 0)
        }
    }

    /**
     * Uses the name stored under targetCity in the FavesHelper map. When there is no entry, the
     * cast yields null and R.string.city_name is used.
     */
    override fun getCityName(): String {
        val historic = FavesHelper.getFaves(context)
        return historic[targetCity] as String? ?: getString(R.string.city_name)
    }

    /**
     * The FAB shows only when all three hold: the city is the default one, the activity has a
     * drawer_layout and the pager is VISIBLE. In every other case it is hidden.
     */
    private fun updateFab() {
        if (targetCity != getString(R.string.code_ws)) {
            requireView().findViewById<FloatingActionButton>(ViewIds.fab)?.hide()
        } else if (activity?.findViewById<View>(R.id.drawer_layout) != null && requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).visibility == View.VISIBLE) {
            requireView().findViewById<FloatingActionButton>(ViewIds.fab)?.show()
        } else {
            requireView().findViewById<FloatingActionButton>(ViewIds.fab)?.hide()
        }
    }

    /**
     * Called by PhotosHelper and StationHelper, which are registered in onViewCreated, to redraw
     * the dashboard grid. Does nothing once the view is gone.
     */
    override fun onDataChanged(helper: DataHelper) {
        view?.findViewById<RecyclerView>(ViewIds.recyclerView_dashboard)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Undoes the registrations from onViewCreated. It runs for every city, including ones that
     * never registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PhotosHelper.removeListener(this)
        StationHelper.removeListener(this)
    }

    override fun onStart() {
        super.onStart()
        // The listener is stored in scrollListener through also, so onStop removes the same
        // object. Each start also fetches the forecast again.
        refreshLayout?.viewTreeObserver?.addOnScrollChangedListener(NoOpScrollListener.also { scrollListener = it })
        loadData()
    }

    override fun onStop() {
        refreshLayout?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        // Cancels the in-flight request so no response arrives while stopped; onStart issues a new
        // one.
        request?.cancel()
        super.onStop()
    }

    /**
     * The mode is picked first and updateFab runs again near the end, after the FAB's click
     * handler is set. resizeDataContainer runs after the dashboard banner is set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Only the presence of the "object_list" key matters; its value is never read.
        if (args?.containsKey("object_list") == true) {
            showListMode()
        } else {
            showTordetecMode()
        }
        // This is the list of days, separate from the dashboard grid.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(context))
        // Handles page changes: pull-to-refresh is enabled only while the pager is idle (state 0),
        // so a horizontal swipe does not trigger a refresh. The background fades between days and
        // the curve is toggled for the last page.
        requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Index of the page selected before this one; it starts at 0 to match the pager's
            // initial item.
            private var _previousPager = 0

            override fun onPageScrollStateChanged(state: Int) {
                refreshLayout?.isEnabled = state == 0
            }

            override fun onPageSelected(position: Int) {
                // The fade runs only when both the old and the new position have an entry in the
                // day list. The extra page at index size has none, so moving to or from it leaves
                // the background unchanged.
                if (_previousPager != position) {
                    val previousPrevision: Prevision? = tordetec?.tordetec?.getOrNull(_previousPager)
                    val currentPrevision: Prevision? = tordetec?.tordetec?.getOrNull(position)
                    if (previousPrevision != null && currentPrevision != null) {
                        val context = context
                        if (context != null) {
                            val previousPictoRes = PictoHelper.getResBackground(context, (previousPrevision as PrevisionJour).pictoMatin)
                            val currentPictoRes = PictoHelper.getResBackground(context, (currentPrevision as PrevisionJour).pictoMatin)
                            val activity = activity
                            if (activity != null) {
                                val layers = arrayOf(ContextCompat.getDrawable(activity, previousPictoRes), ContextCompat.getDrawable(activity, currentPictoRes))
                                val transition = TransitionDrawable(layers)
                                transition.setCrossFadeEnabled(true)
                                PictoHelper.setBackgroundCompat(activity.findViewById(R.id.master_layout), transition)
                                // Fades over 300 ms from the previous day's morning background to
                                // the selected day's.
                                transition.startTransition(300)
                            }
                        }
                    }
                }
                // Updated even when the fade was skipped, so the next fade starts from the page
                // now shown.
                _previousPager = position
                val mainActivity = activity as? MainActivity
                mainActivity?.let {
                    // Position of the extra "ensuite" page, which only exists outside the English app
                    val previousSize = (requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).adapter?.count ?: 0) - if(!CityHelper.isEnglishAppAndDevice(mainActivity)) 1 else 0
                    mainActivity.setCurveVisible(position != previousSize)
                }
            }
        })

        // The dashboard grid, its listeners and its banner exist only for the default city.
        if (targetCity == getString(R.string.code_ws)) {
            val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView_dashboard)
            recyclerView.setHasFixedSize(true)
            // The number of grid columns comes from an integer resource, so it can differ per
            // configuration.
            recyclerView.layoutManager = GridLayoutManager(activity, resources.getInteger(R.integer.dashboard_items_rows))

            context?.let { context ->
                val horizontalDecoration = androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL)
                val verticalDecoration = androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
                val horizontalDivider = ContextCompat.getDrawable(context, R.drawable.recycler_divider)
                // The same divider drawable is used for both orientations; if it cannot be loaded,
                // no decoration is added.
                horizontalDivider?.let {
                    horizontalDecoration.setDrawable(it)
                    verticalDecoration.setDrawable(it)
                    recyclerView.addItemDecoration(horizontalDecoration)
                    recyclerView.addItemDecoration(verticalDecoration)
                }
                dashboardAdapter = DashboardAdapter(context)
                // Items start hidden to match the collapsed sheet. Expanding the sheet reloads
                // them.
                dashboardAdapter?.hideItems()
                recyclerView.adapter = dashboardAdapter

                val callback = SwipeMoveCallback(this, recyclerView)
                // ItemTouchHelper passes the grid's drag and swipe gestures to SwipeMoveCallback.
                ItemTouchHelper(callback).attachToRecyclerView(requireView().findViewById(ViewIds.recyclerView_dashboard))
            }

            // Registered only for the default city; onDestroyView removes them.
            PhotosHelper.addListener(this)
            StationHelper.addListener(this)

            // Same banner handling as the list banner in showListMode, applied to the dashboard's
            // banner view.
            if (SettingsHelper.adsEnabled(context)) {
                requireView().findViewById<GenericBannerView>(ViewIds.dash_ad_view).setBannerHandler(GenericAdBanner.DefaultBannerHandler())
                requireView().findViewById<GenericBannerView>(ViewIds.dash_ad_view).setAdCallback(object : GenericAd.AdListener {
                    override fun onLoadFailure(s: String) {
                        this@ExpertForecastFragment.view?.findViewById<GenericBannerView>(ViewIds.dash_ad_view)?.visibility = View.GONE
                    }

                    override fun onAdReady(view: View?) {
                        this@ExpertForecastFragment.view?.findViewById<GenericBannerView>(ViewIds.dash_ad_view)?.visibility = View.VISIBLE
                    }
                })
                requireView().findViewById<GenericBannerView>(ViewIds.dash_ad_view).loadBanner("waterfallBloc", this)
            } else {
                requireView().findViewById<GenericBannerView>(ViewIds.dash_ad_view)?.visibility = View.GONE
            }
        }
        resizeDataContainer()
        // BottomSheetBehavior.from throws IllegalArgumentException unless dashboard_container is a
        // child of a CoordinatorLayout with a bottom-sheet behavior.
        bottomSheet = BottomSheetBehavior.from(requireView().findViewById<View>(ViewIds.dashboard_container))
        // A peek height of 0 keeps the collapsed sheet fully off-screen, so only the FAB opens it.
        bottomSheet?.peekHeight = 0
        bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheet?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Expanding unhides, reloads and redraws the dashboard items, and collapsing hides
            // them again. Every other state is ignored.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> Unit
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        dashboardAdapter?.let {
                            it.hidden = false
                            it.reloadItems()
                            it.notifyDataSetChanged()
                        }
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> dashboardAdapter?.hideItems()
                    BottomSheetBehavior.STATE_DRAGGING -> Unit
                    BottomSheetBehavior.STATE_SETTLING -> Unit
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> Unit
                    else -> Unit
                }
            }
        })

        requireView().findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bottomSheet?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        updateFab()
        // Shows the activity's background padder views and sets the curve container to its legacy
        // height. Views that are missing are skipped.
        activity?.findViewById<View>(R.id.bg_padder_toolbar)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.bg_padder)?.visibility = View.VISIBLE
        activity?.findViewById<View>(R.id.bg_curve_container)?.let { bgCurveContainer ->
            val layoutParams = activity?.findViewById<View>(R.id.bg_curve_container)?.layoutParams
            // If the context is missing, the height becomes 0.
            layoutParams?.height = context?.resources?.getDimensionPixelSize(R.dimen.curve_container_legacy_height)?: 0
            bgCurveContainer.layoutParams = layoutParams
        }
    }

    /**
     * Builds the XML request for targetCity's URL, parsed by TordetecParser, and queues it through
     * addRequest. A response, an update or an error each end with onLoadingFinished.
     */
    override fun loadData() {
        val request = XMLGenericRequest(
            WebserviceUrlBuilder.getInstance(activity).getTordetecUrl(targetCity),
            TordetecParser(),
            object : XMLGenericRequest.CustomListener<Tordetec> {
                override fun onResponse(response: Tordetec?) {
                    // A response that arrives after the fragment has left its activity is dropped,
                    // and the loading state is not ended.
                    if (activity == null) {
                        return
                    }
                    if (response != null) {
                        // When the date and ville match the stored forecast and both adapters are
                        // already attached, nothing is rebuilt; only the loading state ends. This
                        // keeps the pager where it is on an identical refresh.
                        if (response.dateIso == tordetec?.dateIso && tordetec?.ville == response.ville &&
                            view?.findViewById<ViewPager>(ViewIds.tordetec_pager)?.adapter != null && view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter != null) {
                            onLoadingFinished()
                            return
                        }
                        // Kept by this fragment, so it outlives its view.
                        tordetec = response
                        // New adapters are created for every new forecast. The pager's adapter
                        // uses childFragmentManager, so its pages belong to this fragment.
                        view?.findViewById<ViewPager>(ViewIds.tordetec_pager)?.adapter = TordetecPagerAdapter(childFragmentManager)
                        view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter = TordetecAdapter()
                        // When starting on the first page, skip yesterday's forecast
                        if (targetScreen == 0 && response.getPrevision(targetScreen) != null) {
                            val today = response.getPrevision(targetScreen)
                            if (DateUtils.isYesterday(today.dateIso)) {
                                targetScreen++
                            }
                        }
                        // Show forecast page
                        val tordetec = response.tordetec
                        if (tordetec != null) {
                            val pagerTordetec = view?.findViewById<ViewPager>(ViewIds.tordetec_pager)
                            // Example with 7 entries: a targetScreen of 3 selects item 3, while 9
                            // selects item 7. ViewPager clamps any item past its count to the last
                            // page.
                            pagerTordetec?.currentItem = if (targetScreen < tordetec.size) targetScreen else tordetec.size
                            // Fades from transparent to the selected day's morning background over
                            // 1000 ms, but only when targetScreen indexes an entry in the day
                            // list.
                            val prevision = tordetec.getOrNull(targetScreen)
                            if (prevision != null) {
                                val activity = activity
                                if (activity != null) {
                                    val pictoRes = PictoHelper.getResBackground(activity, (prevision as PrevisionJour).pictoMatin)
                                    val activity2 = this@ExpertForecastFragment.activity
                                    if (activity2 != null) {
                                        val viewToFade = activity2.findViewById<View>(R.id.master_layout)
                                        val layers = arrayOf(ContextCompat.getDrawable(activity2, R.drawable.bg_transparent), ContextCompat.getDrawable(activity2, pictoRes))
                                        val transition = TransitionDrawable(layers)
                                        transition.setCrossFadeEnabled(true)
                                        PictoHelper.setBackgroundCompat(viewToFade, transition)
                                        transition.startTransition(1000)
                                    }
                                }
                            }
                        }
                    }
                    // Also reached for a null response, which changes nothing else.
                    onLoadingFinished()
                }

                override fun onResponseUpdate(response: Tordetec?) {
                    // Keeps the page the user is on before applying the update, so the rebuild in
                    // onResponse does not jump back.
                    view?.findViewById<ViewPager>(ViewIds.tordetec_pager)?.currentItem?.let { targetScreen = it }
                    onResponse(response)
                }
            },
            Response.ErrorListener {
                // An error only ends the loading state; the previous forecast and adapters stay as
                // they are.
                onLoadingFinished()
            })
        // Kept so onStop can cancel it.
        this.request = request
        addRequest(request)
    }

    /**
     * List of days: one row per entry, plus a trailing extra row outside the English app. Day rows
     * are type 0 and the extra row is type 1. Each row is tagged with its position so a tap can
     * open that page.
     */
    inner class TordetecAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // tordetec!! throws if the forecasts were cleared to null.
            return tordetec!!.tordetec.size + if(!CityHelper.isEnglishAppAndDevice(activity)) 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            // Example with 7 entries: positions 0 to 6 are day rows and position 7 is the extra
            // row.
            return if (position < tordetec!!.tordetec.size) 0 else 1
        }

        /**
         * A day row is filled from the PrevisionJour at its position. The extra row is filled from
         * the first two tordetecEnsuite entries when position equals the day count. The tag is set
         * last so clicks can read it.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tabClickHolder = holder as TabClickHolder
            tordetec?.let { prevision ->
                prevision.tordetec?.let { tordetecList ->
                    tordetecList.getOrNull(position)
                }?.let { day ->
                    if (holder is DayViewHolder && day is PrevisionJour) {
                        val dateItem = tabClickHolder.itemView.findViewById<CustomTextView>(ViewIds.dateItem)
                        val dateDay = tabClickHolder.itemView.findViewById<CustomTextView>(ViewIds.dateNumberItem)
                        bindDate(dateItem, dateDay, day.dateIso)
                        tabClickHolder.itemView.findViewById<ImageView>(ViewIds.pictoMatin).setImageResource(PictoHelper.getResPicto(activity, day.pictoMatin))
                        tabClickHolder.itemView.findViewById<ImageView>(ViewIds.pictoAprem).setImageResource(PictoHelper.getResPicto(activity, day.pictoApresMidi))

                        // Temperatures are shown with a degree sign. The text color and pastille
                        // background come from PictoHelper for the same value.
                        tabClickHolder.itemView.findViewById<TextView>(ViewIds.tempMatin).text = "${day.tempMaxMatin}°"
                        tabClickHolder.itemView.findViewById<TextView>(ViewIds.tempAprem).text = "${day.tempMaxApresMidi}°"
                        val context = activity
                        if (context != null) {
                            tabClickHolder.itemView.findViewById<TextView>(ViewIds.tempMatin).setTextColor(ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(day.tempMaxMatin)))
                            tabClickHolder.itemView.findViewById<TextView>(ViewIds.tempAprem).setTextColor(ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(day.tempMaxApresMidi)))
                            val temperatureColorMorning = tabClickHolder.itemView.findViewById<TextView>(ViewIds.tempMatin)
                            PictoHelper.setBackgroundCompat(temperatureColorMorning, PictoHelper.getPastilleColor(context, day.tempMaxMatin))
                            PictoHelper.setBackgroundCompat(tabClickHolder.itemView.findViewById(ViewIds.tempAprem), PictoHelper.getPastilleColor(context, day.tempMaxApresMidi))
                            tabClickHolder.itemView.findViewById<TextView>(ViewIds.valuePluie).text = "${day.risquePluie}%"
                            tabClickHolder.itemView.findViewById<ImageView>(ViewIds.pictoPluie).setImageResource(PictoHelper.getResPictoPluie(context, day.risquePluie))
                            // isAConfirmer wins over isIncertain and uses style 1; isIncertain
                            // uses style 2. Otherwise the badge is INVISIBLE, so the row keeps its
                            // layout.
                            if (day.isAConfirmer) {
                                PictoHelper.setBackgroundCompat(tabClickHolder.itemView.findViewById(ViewIds.confirm), PictoHelper.getRoundRectConfirm(context, 1))
                                tabClickHolder.itemView.findViewById<View>(ViewIds.confirm).visibility = View.VISIBLE
                            } else if (day.isIncertain) {
                                PictoHelper.setBackgroundCompat(tabClickHolder.itemView.findViewById(ViewIds.confirm), PictoHelper.getRoundRectConfirm(context, 2))
                                tabClickHolder.itemView.findViewById<View>(ViewIds.confirm).visibility = View.VISIBLE
                            } else {
                                tabClickHolder.itemView.findViewById<View>(ViewIds.confirm).visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
            tordetec?.let { tordetec ->
                tordetec.tordetec?.let { tordetecList ->
                    if (position == tordetecList.size) {
                        // The first entry supplies the HTML comment, the date and the first
                        // picture, and the second entry supplies the second picture. A missing
                        // entry leaves its views as inflated.
                        if (holder is EnsuiteViewHolder && tordetec.tordetecEnsuite is List<*>) {
                            tordetec.tordetecEnsuite?.let { tordetecList ->
                                tordetecList.getOrNull(0)
                            }?.let {
                                val commentaire = it.commentaire
                                // From API 24 the flagged overload of fromHtml is used; older
                                // releases use the single-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    tabClickHolder.itemView.findViewById<TextView>(ViewIds.commentaire).text = Html.fromHtml(commentaire, Html.FROM_HTML_MODE_LEGACY)
                                } else {
                                    @Suppress("DEPRECATION")
                                    tabClickHolder.itemView.findViewById<TextView>(ViewIds.commentaire).text = Html.fromHtml(commentaire)
                                }
                                // Makes links inside the comment respond to taps.
                                tabClickHolder.itemView.findViewById<TextView>(ViewIds.commentaire).movementMethod = LinkMovementMethod.getInstance()

                                val dateItem = tabClickHolder.itemView.findViewById<CustomTextView>(ViewIds.dateItem1)
                                val dateDay = tabClickHolder.itemView.findViewById<CustomTextView>(ViewIds.dateNumberItem1)
                                bindDate(dateItem, dateDay, it.dateIso)
                                tabClickHolder.itemView.findViewById<ImageView>(ViewIds.pictoMatin1).setImageResource(PictoHelper.getResPicto(activity, it.picto))
                            }
                            tordetec.tordetecEnsuite?.let { tordetecList ->
                                tordetecList.getOrNull(1)
                            }?.let {
                                tabClickHolder.itemView.findViewById<ImageView>(ViewIds.pictoMatin2).setImageResource(PictoHelper.getResPicto(activity, it.picto))
                            }
                        }
                    }
                }
            }
            // TabClickHolder.onClick reads this tag as the pager index.
            tabClickHolder.itemView.tag = position
        }

        /**
         * Type 0 inflates prevision_item; any other type inflates prevision_ensuite_item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.prevision_item, parent, false)) else EnsuiteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.prevision_ensuite_item, parent, false))
        }

        /**
         * Writes the day label from DateUtils.getDateDay and the day of month of the parsed date,
         * read through the default Calendar.
         */
        fun bindDate(dateItem: TextView, dateDay: TextView, dateIso: String) {
            val date = Calendar.getInstance()
            date.time = DateUtils.getDay(dateIso)
            dateItem.text = DateUtils.getDateDay(dateIso)
            dateDay.text = date.get(Calendar.DAY_OF_MONTH).toString()
        }
    }

    /**
     * Pager pages: one per day, plus one extra page when tordetecEnsuite is non-empty and the app
     * is not the English one. The count is 0 while tordetec is null.
     */
    inner class TordetecPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return tordetec?.let { tordetec ->
                tordetec.tordetec.size + if (tordetec.tordetecEnsuite != null && tordetec.tordetecEnsuite.size > 0)
                    if(CityHelper.isEnglishAppAndDevice(activity)) 0 else 1
                else
                    0
            }?: 0
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Example: position 0 gives "Jour 1".
            return "Jour " + (position + 1)
        }

        /**
         * Each page is a new PrevisionPageFragment whose arguments carry the position, the
         * forecast's dateIso as "dateMAJ" and, as "object", either that day's entry or the whole
         * tordetecEnsuite list for the extra page.
         */
        override fun getItem(position: Int): Fragment {
            val f: Fragment = PrevisionPageFragment()
            val args = Bundle()
            args.putInt("position", position)
            args.putString("dateMAJ", tordetec!!.dateIso)
            if (position < tordetec!!.tordetec.size) {
                args.putSerializable("object", tordetec!!.getPrevision(position))
            } else {
                args.putSerializable("object", tordetec!!.tordetecEnsuite as Serializable)
            }
            f.arguments = args
            return f
        }
    }

    /**
     * Base holder for both row types. A tap first switches to pager mode, which makes the pager
     * visible and updates the FAB, then selects the page whose index the row stored in its tag.
     */
    open inner class TabClickHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(v: View?) {
            showTordetecMode()
            requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).currentItem = v?.tag as Int
        }

        init {
            // The listener is set once per holder, while the position is read from the tag at
            // click time, so a recycled holder opens the right page.
            itemView.setOnClickListener(this)
        }
    }

    inner class DayViewHolder internal constructor(itemView: View) : TabClickHolder(itemView)
    inner class EnsuiteViewHolder internal constructor(itemView: View) : TabClickHolder(itemView)

    companion object {
        /**
         * Stores cityId under "targetCity", the key the targetCity property reads, reusing any
         * existing bundle.
         */
        fun newInstance(cityId: String): ExpertForecastFragment {
            val fragment = ExpertForecastFragment()
            (fragment.arguments ?: Bundle()).apply {
                putString("targetCity", cityId)
            }.also { fragment.arguments = it }
            return fragment
        }
    }
}
