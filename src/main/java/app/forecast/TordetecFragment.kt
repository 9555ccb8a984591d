/*
 * Shows a multi-day forecast for one city, chosen through fragment arguments, as a swipeable pager
 * of day pages, with a list of day rows as an alternative tab and a draggable dashboard grid in a
 * bottom sheet. onStart starts loadData, which sends an XML request; its response replaces the
 * shared tordetec data set, gives both the pager and the list fresh adapters that read from it,
 * then picks the page to show and sets a matching background. onViewCreated wires the list, pager,
 * dashboard, ad banner, bottom sheet and FAB, and registers this fragment with the photo and
 * station helpers. onDestroyView removes those registrations. onStop cancels the pending request
 * and onStart sends a new one.
 */
package app.forecast

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.dashboard.DashboardAdapter
import app.imageloader.ViewIds
import app.main.base.BaseFragment
import app.tordetec.day.TordetecAutoDayFragment
import app.rating.DividerItemDecoration
import app.ui.res.AttrIds
import com.android.volley.Response
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.PrevisionAutoJour
import com.ixsadex.android.datas.bean.Tordetec
import com.ixsadex.android.datas.parser.meteovilles.TordetecAutoParser
import com.ixsadex.android.datas.volley.XMLGenericRequest
import com.ixsadex.android.util.DateUtils
import com.ixsadex.android.widget.CustomTextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import fr.priveria.citiesweather.helpers.app.PictoHelper
import fr.priveria.citiesweather.helpers.config.FavesHelper
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.helpers.network.DataHelper
import fr.priveria.citiesweather.helpers.network.PhotosHelper
import fr.priveria.citiesweather.helpers.network.StationHelper
import fr.priveria.citiesweather.ui.activity.DetailActivity
import java.io.Serializable
import java.util.Calendar
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdBanner
import tv.zenbetix.adsmanager.view.GenericBannerView

class TordetecFragment : BaseFragment(), DataHelper.DataChangedListener {

    /**
     * Index of the pager page to show once a response is applied; onResponseUpdate sets it to the
     * page the user is on, and onResponse adjusts it and clamps it to the list size.
     */
    private var targetScreen = 0
    private var dashboardAdapter: DashboardAdapter? = null
    /**
     * Kept in a field so onStop removes the same listener instance that onStart added to the
     * refresh layout.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * Set in onViewCreated; the FAB click handler reads it to expand the sheet.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * The latest request is kept so onStop can cancel it.
     */
    private var tordetecRequest: XMLGenericRequest<Tordetec>? = null
    /**
     * Current data set, read by both TordetecAdapter and DayPagerAdapter; onResponse replaces it
     * and then installs new adapters for both views.
     */
    private var tordetec = Tordetec()
    /**
     * City of the last applied response, compared in onResponse to skip applying the same data
     * twice.
     */
    private var cityName: String? = null

    //ViewHolder and Adapters
    //--------------------------------------------------

    @SuppressLint("DefaultLocale")
    open inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        /**
         * Opens the detail screen for this city, passing the city id from getTargetCity and the
         * name from the arguments, plus the row tag under "position" when there is one.
         */
        override fun onClick(v: View?) {
            val context = v?.context ?: return
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("targetCity", getTargetCity())

            val city = arguments?.getString("targetCityName")

            intent.putExtra("targetCityName", city)

            // An Int is also Serializable, so when the tag is an Int both branches run and the
            // second writes the same value again; the tag set in onBindViewHolder is the bound
            // item, which only reaches the intent through the Serializable branch.
            if (v.tag is Int) {
                intent.putExtra("position", v.tag as Int)
            }

            if (v.tag is Serializable) {
                intent.putExtra("position", v.tag as Serializable)
            }

            context.startActivity(intent)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    /**
     * Holder for one day row; all of its click handling comes from ItemViewHolder.
     */
    inner class DayViewHolder(itemView: View) : ItemViewHolder(itemView)

    /**
     * Binds one row per forecast day from the fragment's data.
     */
    inner class TordetecAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every row is a day row, so the view type is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
             return DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.prevision_item, parent, false))
        }

        /**
         * Fills a day row with the weekday, day of month, morning and afternoon pictos, min and
         * max temperatures and rain amount; rows whose item is not a PrevisionAutoJour keep their
         * views as they are and only get the tag.
         */
        @SuppressLint("DefaultLocale")
        @Suppress("INACCESSIBLE_TYPE")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
            // getOrNull guards against a position beyond the list after the data set has been
            // replaced.
            tordetec.tordetec?.let {
                it.getOrNull(pos)?.let { item ->
                    when (holder) {
                        is DayViewHolder -> {
                            if (item is PrevisionAutoJour) {

                                val dateItem = holder.itemView.findViewById<CustomTextView>(ViewIds.dateItem)
                                val dateNumberItem = holder.itemView.findViewById<CustomTextView>(ViewIds.dateNumberItem)

                                val date = item.dateIso
                                val cal = Calendar.getInstance()
                                cal.time = DateUtils.getDay(date)
                                dateItem.text = DateUtils.getDateDay(date)
                                // Day of month only, for example "7" for an ISO date on the 7th.
                                dateNumberItem.text = "${cal.get(Calendar.DAY_OF_MONTH)}"

                                holder.itemView.findViewById<ImageView>(ViewIds.pictoMatin).setImageResource(PictoHelper.getResPicto(activity, item.pictoAM))
                                holder.itemView.findViewById<ImageView>(ViewIds.pictoAprem).setImageResource(PictoHelper.getResPicto(activity, item.pictoPM))

                                holder.itemView.findViewById<TextView>(ViewIds.tempMatin).text = "${item.tempMin}°"
                                holder.itemView.findViewById<TextView>(ViewIds.tempAprem).text = "${item.tempMax}°"

                                // Colours and rain need a context, so without an attached activity
                                // the row keeps only the date, pictos and temperature text.
                                activity?.let { theActivity ->

                                    holder.itemView.findViewById<TextView>(ViewIds.tempMatin).setTextColor(androidx.core.content.ContextCompat.getColor(theActivity, PictoHelper.getTextColorTemperature(item.tempMin)))
                                    holder.itemView.findViewById<TextView>(ViewIds.tempAprem).setTextColor(androidx.core.content.ContextCompat.getColor(theActivity, PictoHelper.getTextColorTemperature(item.tempMax)))

                                    PictoHelper.setBackgroundCompat(holder.itemView.findViewById<TextView>(ViewIds.tempMatin), PictoHelper.getPastilleColor(theActivity, item.tempMin))
                                    PictoHelper.setBackgroundCompat(holder.itemView.findViewById<TextView>(ViewIds.tempAprem), PictoHelper.getPastilleColor(theActivity, item.tempMax))

                                    var doubleValue = 0.0
                                    try {
                                        doubleValue = item.prec.toDouble()
                                        // Whole amounts lose the decimal and fractional ones keep
                                        // it: "2.0" shows "2 mm", while "1.5" shows "1.5 mm".
                                        if (doubleValue - doubleValue.toInt() > 0.0) {
                                            holder.itemView.findViewById<TextView>(ViewIds.valuePluie).text = "$doubleValue mm"
                                        } else {
                                            holder.itemView.findViewById<TextView>(ViewIds.valuePluie).text = "${doubleValue.toInt()} mm"
                                        }
                                        holder.itemView.findViewById<ImageView>(ViewIds.pictoPluie).setImageResource(PictoHelper.getResPictoPluieAuto(theActivity, doubleValue))

                                    } catch (ignored: NumberFormatException) {
                                        // A value that does not parse as a number is shown as the
                                        // text "traces" with the zero-rain picto.
                                        holder.itemView.findViewById<TextView>(ViewIds.valuePluie).text = "traces"
                                        holder.itemView.findViewById<ImageView>(ViewIds.pictoPluie).setImageResource(PictoHelper.getResPictoPluieAuto(theActivity, 0.0))
                                    }
                                }
                            }
                        }
                    }

                    // The bound item becomes the row tag, which onClick forwards to the detail
                    // screen.
                    holder.itemView.tag = item
                }
            }
        }

        /**
         * Row count follows the shared data set, which is replaced together with the adapter in
         * onResponse.
         */
        override fun getItemCount(): Int {
            return tordetec.tordetec.size
        }
    }
    //DataSet and Parser
    //--------------------------------------------------

    companion object {

        //Constructor
        //--------------------------------------------------
        @JvmStatic
        fun newInstance(cityId: String, cityName: String): TordetecFragment {

            // Builds the fragment with the city id and name under the keys that getTargetCity and
            // ItemViewHolder.onClick read back.
            val fragment = TordetecFragment()

            val args = Bundle()
            args.putString("targetCity", cityId)
            args.putString("targetCityName", cityName)

            fragment.arguments = args

            return fragment
        }
    }

    //Views
    //--------------------------------------------------
    /**
     * Return the layout of the fragment
     */
    override fun getLayoutId() = R.layout.fragment_tordetec

    /**
     * City id from the arguments; null if the fragment was created without them.
     */
    fun getTargetCity(): String? {
        return arguments?.getString("targetCity")
    }


    //Page show/hide
    //--------------------------------------------
    fun showListTab() {
        // The pager is made INVISIBLE rather than GONE, so it keeps its layout space while the
        // list is shown.
        requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).visibility = View.INVISIBLE
        requireView().findViewById<NestedScrollView>(ViewIds.recyclerViewContainer).visibility = View.VISIBLE
        showPage("TordetecAuto/Tab")

        // The FAB follows pager visibility, so it is hidden on this tab.
        updateFab()
    }

    fun showPagerTab() {
        // Shows the pager and hides the list; updateFab then shows the FAB if the activity has a
        // drawer layout.
        requireView().findViewById<NestedScrollView>(ViewIds.recyclerViewContainer).visibility = View.INVISIBLE
        requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).visibility = View.VISIBLE

        updateFab()
    }

    //Layout Height
    //--------------------------------------------------
    fun adjustLayoutHeight() {

        // Banner height is subtracted only when the activity's banner container is visible and has
        // layout params.
        var height = 0
        val bannerContainer = activity?.findViewById<View>(R.id.bannerContainer)
        if ((bannerContainer != null) && (bannerContainer.visibility == View.VISIBLE)) {
            height = if (bannerContainer.layoutParams != null) {
                bannerContainer.layoutParams?.height ?: 0
            } else {
                0
            }
        }

        // Sizes the data container to the free screen height: screen minus action bar, navigation
        // bar and banner, plus the status bar. With a 1920 px screen, 168 px action bar, 144 px
        // navigation bar, 72 px status bar and 150 px banner, the height is 1920 - 168 - 144 + 72
        // - 150 = 1530 px.
        val dataContainer = requireView().findViewById<FrameLayout>(ViewIds.data_container)

        val layoutParams = dataContainer.layoutParams

        layoutParams?.let {
            // screen height
            val screenHeight = context?.resources?.displayMetrics?.heightPixels ?: 0

            // status bar height
            var statusBarHeight = 0
            // System dimension looked up by name; a result of 0 means no such resource, and the
            // height then stays 0.
            val statusBarId = context?.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
            if (statusBarId > 0) {
                statusBarHeight = context?.resources?.getDimensionPixelSize(statusBarId) ?: 0
            }

            // action bar height
            var actionBarHeight = 0
            // Action bar height comes from the theme attribute, defaulting to 0, and the typed
            // array is recycled right after the read.
            val styledAttributes = context?.obtainStyledAttributes(intArrayOf(AttrIds.actionBarSize))
            actionBarHeight = styledAttributes?.getDimensionPixelSize(0, 0) ?: 0
            styledAttributes?.recycle()

            // navigation bar height
            var navigationBarHeight = 0
            val navigationBarId = context?.resources?.getIdentifier("navigation_bar_height", "dimen", "android") ?: 0
            if (navigationBarId > 0) {
                navigationBarHeight = context?.resources?.getDimensionPixelSize(navigationBarId) ?: 0
            }

            // set the height
            layoutParams.height = screenHeight - actionBarHeight - navigationBarHeight + statusBarHeight - height
        }
    }

    //Fab
    //--------------------------------------------------
    private fun updateFab() {
        // The FAB is shown only when the activity has a drawer layout and the pager is visible; in
        // every other case it is hidden.
        val drawerLayout = activity?.findViewById<View>(R.id.drawer_layout)
        if (drawerLayout != null) {
            val pager = requireView().findViewById<ViewPager>(ViewIds.tordetec_pager)
            if (pager.visibility == View.VISIBLE) {
                requireView().findViewById<FloatingActionButton>(ViewIds.fab)?.show()
                return
            }
        }
        requireView().findViewById<FloatingActionButton>(ViewIds.fab)?.hide()
    }

    //Getter and Setter
    //--------------------------------------------------
    override fun getCityName(): String {
        // Looks up the city id in the favourites map and falls back to the default city name
        // resource when there is no entry.
        val faves = FavesHelper.getFaves(context)
        var cityName = faves[getTargetCity()] as String?
        if (cityName == null) {
            cityName = getString(R.string.city_name)
        }
        return cityName
    }

    override fun onDataChanged(helper: DataHelper) {
        // Called by the photo and station helpers; only the dashboard grid is redrawn, not the
        // forecast views.
        val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView_dashboard)
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    //Android Lifecycle
    //--------------------------------------------------
    override fun onDestroyView() {

        super.onDestroyView()

        // Ends the registrations made in onViewCreated, so the helpers stop calling back into a
        // fragment without a view.
        PhotosHelper.removeListener(this)
        StationHelper.removeListener(this)
    }

    @SuppressLint("InlinedApi")
    override fun onStart() {

        super.onStart()

        // Adds the scroll listener on start; onStop removes the same instance.
        val swipeLayout = refreshLayout
        if (swipeLayout != null) {
            scrollListener = NoOpScrollListener
            swipeLayout.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }

        loadData()
    }

    override fun onStop() {
        // The listener is removed before the request is cancelled and before super.onStop.
        val swipeLayout = refreshLayout
        if (swipeLayout != null) {
            val viewTreeObserver = swipeLayout.viewTreeObserver
            viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        }

        // Cancelling here stops a response from being applied while the fragment is stopped.
        // onStart issues a fresh request.
        tordetecRequest?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Arguments containing "object_list" open the list tab; any other arguments open the
        // pager, and no arguments leave both views as the layout defines them.
        val intent = arguments

        if (intent != null) {

            if (intent.containsKey("object_list")) {
                showListTab()
            } else {
                showPagerTab()
            }
        }


        //View
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // List of day rows; its adapter is set only once a response arrives in onResponse.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(DividerItemDecoration(context))

        //Pager
        requireView().findViewById<ViewPager>(ViewIds.tordetec_pager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            // Page shown before the current selection, used as the start of the background
            // cross-fade.
            private var lastPosition: Int = 0

            override fun onPageScrollStateChanged(state: Int) {
                val swipeLayout = refreshLayout
                // Swipe-to-refresh is enabled only while the pager is idle, so a horizontal page
                // drag is not taken as a refresh pull.
                swipeLayout?.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }

            @Suppress("NAME_SHADOWING", "DEPRECATION")
            override fun onPageSelected(position: Int) {

                // On a real page change, the activity background cross-fades over 300 ms from the
                // previous day's morning-picto background to the new day's. Nothing happens if
                // either index is outside the data set.
                if (lastPosition != position) {

                    val previous = tordetec.tordetec?.getOrNull(lastPosition)
                    val next = tordetec.tordetec?.getOrNull(position)

                        if (previous != null && next != null) {
                            context?.let { context ->

                                val previousBackground = PictoHelper.getResBackground(context, (previous as PrevisionAutoJour).pictoAM)
                                val backgroundRes = PictoHelper.getResBackground(context, (next as PrevisionAutoJour).pictoAM)

                                val backgrounds = arrayOf(androidx.core.content.ContextCompat.getDrawable(context, previousBackground), androidx.core.content.ContextCompat.getDrawable(context, backgroundRes))

                                val crossFader = TransitionDrawable(backgrounds)
                                crossFader.setCrossFadeEnabled(true)

                                PictoHelper.setBackgroundCompat(activity?.findViewById(R.id.master_layout), crossFader)
                                crossFader.startTransition(300)
                            }
                        }
                }

                // Updated on every selection, so the next fade starts from the page now shown.
                lastPosition = position
            }
        })

        //Dashboard
        val dashView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView_dashboard)
        // Dashboard grid whose column count comes from an integer resource; the adapter starts
        // with its items hidden while the bottom sheet is collapsed.
        dashView.setHasFixedSize(true)
        dashView.layoutManager = GridLayoutManager(activity, resources.getInteger(R.integer.dashboard_items_rows))

        val dashboardDivider = context?.let { context -> androidx.core.content.ContextCompat.getDrawable(context, R.drawable.recycler_divider) }
        // Both vertical and horizontal dividers use the same drawable, and neither is added if
        // that drawable cannot be loaded.
        if (dashboardDivider != null) {

            val divider = context?.let { context -> androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL) }
            val dividerhorizontal = context?.let { context -> androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.HORIZONTAL) }

            dividerhorizontal?.let { divider ->
                divider.setDrawable(dashboardDivider)
                dashView.addItemDecoration(divider)
            }

            divider?.let { divider ->
                divider.setDrawable(dashboardDivider)
                dashView.addItemDecoration(divider)
            }

        }

        activity?.let { activity ->
            dashboardAdapter = DashboardAdapter(activity)
        }
        dashboardAdapter?.hideItems()

        dashView.adapter = dashboardAdapter

        // Dashboard items can be dragged in every direction, swiping is disabled
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {

            // Any drop target is accepted; the actual reorder happens in onMoved.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return true
            }

            override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
                super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)

                // Keeps the adapter's item order in step with the drag.
                dashboardAdapter?.moveItem(fromPos, toPos)
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, swipeDir: Int) {}
        }

        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(ViewIds.recyclerView_dashboard))

        // Registers for data changes that call onDataChanged; onDestroyView removes these.
        PhotosHelper.addListener(this)
        StationHelper.addListener(this)

        // With ads enabled the banner slot is shown only after an ad is ready and hidden again if
        // loading fails; with ads off it stays hidden.
        if (SettingsHelper.adsEnabled(context)) {

            val adView = requireView().findViewById<GenericBannerView>(ViewIds.dash_ad_view)

            adView.setBannerHandler(GenericAdBanner.DefaultBannerHandler())
            val listener = object : GenericAd.AdListener {

                override fun onLoadFailure(errorEnglishString: String) {
                    this@TordetecFragment.view?.findViewById<FrameLayout>(ViewIds.dash_ad_view)?.visibility = View.GONE
                }

                override fun onAdReady(ad: View?) {
                    this@TordetecFragment.view?.findViewById<FrameLayout>(ViewIds.dash_ad_view)?.visibility = View.VISIBLE
                }
            }
            adView.setAdCallback(listener)

            adView.loadBanner("waterfallBloc", this)
        } else {
            requireView().findViewById<FrameLayout>(ViewIds.dash_ad_view)?.visibility = View.GONE
        }

        // Runs after the ad slot visibility is set, because the banner container visibility feeds
        // into the computed height.
        adjustLayoutHeight()

        //Bottom Sheet
        this.bottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById<View>(ViewIds.dashboard_container))
        this.bottomSheetBehavior?.apply {

            // A peek height of 0 with the collapsed state hides the sheet completely until the FAB
            // expands it.
            peekHeight = 0
            state = BottomSheetBehavior.STATE_COLLAPSED

            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {

                        // Expanding the sheet reveals the dashboard items and redraws them, and
                        // collapsing hides them again.
                        BottomSheetBehavior.STATE_EXPANDED -> dashboardAdapter?.let { dashboardAdapter ->
                            dashboardAdapter.hidden = false
                            dashboardAdapter.notifyDataSetChanged()
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> dashboardAdapter?.hideItems()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        // The FAB's only action is to expand the dashboard sheet.
        requireView().findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        updateFab()
    }


    //RequestBuilder (Request / Listener / Cache)
    //--------------------------------------------------
    public override fun loadData() {

        // Builds the forecast request for the target city, parsed by TordetecAutoParser, and
        // queues it through addRequest. Every path, whether a null response, a duplicate, a full
        // apply or an error, ends in onLoadingFinished.
        tordetecRequest = XMLGenericRequest(WebserviceUrlBuilder.getInstance(activity).getTordetecFullUrl(getTargetCity()), TordetecAutoParser(), object : XMLGenericRequest.CustomListener<Tordetec?> {

            override fun onResponseUpdate(response: Tordetec?) {

                // Remembers the page the user is on, so the refreshed data reopens on the same
                // day; it then runs the same logic as onResponse.
                val mViewPager = view?.findViewById<ViewPager>(ViewIds.tordetec_pager)
                if (mViewPager != null) {
                    targetScreen = mViewPager.currentItem
                }
                onResponse(response)
            }

            override fun onResponse(response: Tordetec?) {

                // A null response leaves the current data and adapters unchanged.
                if (response == null) {
                    onLoadingFinished()
                    return
                }

                // Prevent from applying the same dataSet
                if ((response.dateIso == tordetec.dateIso
                            && TextUtils.equals(cityName, response.ville)
                            && view?.findViewById<ViewPager>(ViewIds.tordetec_pager)?.adapter != null)
                            && view?.findViewById<RecyclerView>(ViewIds.recyclerView)?.adapter != null) {
                    // Skips the rebuild when the date and city match the data already shown and
                    // both adapters exist, so the pager keeps its page and fragments.
                    onLoadingFinished()
                    return
                }

                // Each instance of this fragment keeps its own data set.
                cityName = response.ville

                // Replacing the shared data set before creating the adapters means both adapters
                // read the new response.
                tordetec = response

                //Pager adapter
                val viewPager = view?.findViewById<ViewPager>(ViewIds.tordetec_pager)

                if (viewPager != null) {
                    // A new adapter built on the child fragment manager rebuilds every day page
                    // from the new data.
                    viewPager.adapter = DayPagerAdapter(childFragmentManager)
                }

                val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView)

                if (recyclerView != null) {
                    recyclerView.adapter = TordetecAdapter()
                }

                // Fix if the first prediction is from yesterday
                if (targetScreen == 0) {
                    // If the first day of the data is yesterday, the target moves on one page, so
                    // the first page shown is the next day; a target set from the pager is left
                    // unchanged.
                    if (response.getPrevision(targetScreen) != null) {
                        val prevision = response.getPrevision(targetScreen)

                        if (DateUtils.isYesterday(prevision.dateIso)) {
                            targetScreen++
                        }
                    }
                }
                // For example, with 5 days and a target of 7 the pager opens on page 4; with an
                // empty list it opens on page 0.
                if (response.tordetec != null) {
                    // A target at or past the end falls back to the last page, for the pager and the
                    // background below alike.
                    if (targetScreen >= response.tordetec.size) targetScreen = maxOf(response.tordetec.size - 1, 0)
                    view?.findViewById<ViewPager>(ViewIds.tordetec_pager)?.currentItem = targetScreen
                }

                // The activity background matches the morning picto of the day shown; it is not
                // set if there is no item at that index or no activity.
                tordetec.tordetec?.getOrNull(targetScreen)?.let { currentPrevisionItem ->

                    val context = activity ?: return@let

                    val background = PictoHelper.getResBackground(context, (currentPrevisionItem as PrevisionAutoJour).pictoAM)
                    context.findViewById<View>(R.id.master_layout)?.setBackgroundResource(background)
                }

                onLoadingFinished()
            }

        }, Response.ErrorListener {
            // On a network or parse error only the loading indicator is ended, and the previous
            // data stays on screen.
            onLoadingFinished()
        })

        // The field is assigned just above, so this non-null read always has a value.
        addRequest(tordetecRequest!!)
    }

    //Adapter pager/list
    //--------------------------------------------------
    inner class DayPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Page count follows the shared data set, which onResponse replaces together with this
         * adapter.
         */
        override fun getCount(): Int {
            return tordetec.tordetec.size
        }

        /**
         * Titles count from one: position 0 gives "Jour 1".
         */
        override fun getPageTitle(position: Int): CharSequence {
            val sb = StringBuilder()
            sb.append("Jour ")
            sb.append(position + 1)
            return sb.toString()
        }

        /**
         * Each page is a new day fragment that gets the update date, its position and, when the
         * position is in range, that day's forecast.
         */
        override fun getItem(position: Int): Fragment {

            val previewFragment: Fragment = TordetecAutoDayFragment()
            val args = Bundle()
            args.putString("dateMAJ", tordetec.dateIso)
            args.putInt("position", position)
            if (position < tordetec.tordetec.size) {
                args.putSerializable("object", tordetec.getPrevision(position))
            }
            previewFragment.arguments = args

            return previewFragment
        }
    }

}
