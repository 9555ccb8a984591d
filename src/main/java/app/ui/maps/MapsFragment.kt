/*
 * Shows the current bulletin's maps in two linked ViewPagers: a full-width image pager and a strip
 * of date indicators beneath it. The tab row picks which image of each Carte is loaded, and
 * selecting a page in either pager moves the other pager to the same page. While the fragment is
 * started, BulletinHelper notifies it of data changes, and refreshMaps rebuilds both adapters only
 * when the bulletin date differs from the last one rendered. selectedMapType and selectedPage
 * together form the "Maps/type/page" name passed to showPage.
 */
package app.ui.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.main.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.Carte
import com.ixsadex.android.datas.volley.FadeInNetworkImageView
import com.ixsadex.android.util.DateUtils
import fr.priveria.citiesweather.helpers.app.CityHelper
import fr.priveria.citiesweather.helpers.network.BulletinHelper
import fr.priveria.citiesweather.helpers.network.DataHelper
import kotlinx.android.synthetic.main.fragment_maps.*
import kotlinx.android.synthetic.main.item_pager_indicator_maps.view.*
import java.util.Calendar

class MapsFragment : BaseFragment(), DataHelper.DataChangedListener {

    /**
     * Chooses the image in MapPagerAdapter.instantiateItem: 1 gives mapTemp, 2 gives mapEur, and
     * any other value gives mapFr.
     */
    private var selectedMapType = 0
    private var selectedPage = 0
    /**
     * Stays null until refreshMaps first renders, so the first call builds adapters whenever the
     * bulletin date is non-null.
     */
    private var lastBulletinDate: String? = null
    override fun getLayoutId() = R.layout.fragment_maps
    private var scrollListener = ViewTreeObserver.OnScrollChangedListener {}

    override fun onStart() {
        super.onStart()

        refreshLayout?.let {
            // A new instance is kept in the field because onStop must remove the same reference
            // that was added here.
            scrollListener = ViewTreeObserver.OnScrollChangedListener {}
            it.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }

        BulletinHelper.addListener(this)
    }

    override fun onStop() {
        refreshLayout?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        BulletinHelper.removeListener(this)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /*
         * désactivation des deux premiers types de carte
         */
        if (CityHelper.isForeignApp(activity)) {
            // After the first removal the remaining tabs shift down, so removing index 0 twice
            // drops the first two tabs.
            tabs_maps.removeTabAt(0)
            tabs_maps.removeTabAt(0)
            // Makes the initial pages load mapEur.
            selectedMapType = 2
        }

        // init viewPager
        maps_pager_container?.let {
            // The pager height is set to the screen width, so map pages are square, or 0 when
            // there is no activity.
            val imageSize = activity?.resources?.displayMetrics?.widthPixels ?: 0
            it.layoutParams.height = imageSize
            // The left padding centres the first indicator, e.g. a width of 1080 and an indicator
            // of 80 give 540 - 40 = 500 px.
            maps_pager_indicator_container.setPadding(imageSize / 2 - resources.getDimensionPixelSize(R.dimen.fake_tab_indicator_width) / 2, 0, 0, 0)
        }

        maps_pager_indicator.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                maps_pager.setCurrentItem(position)

                // All indicator children are dimmed first, then only the child at the selected
                // position is shown fully opaque.
                for (i in 0 until maps_pager_indicator.childCount) {
                    maps_pager_indicator.getChildAt(i)?.alpha = 0.2f
                }
                maps_pager_indicator.getChildAt(position)?.alpha = 1.0f

                selectedPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is allowed only while the pager is idle, so a horizontal swipe
                // does not start a refresh.
                refreshLayout?.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }
        })

        val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // New adapters are set after recording the tab, so every page is inflated again
                // with the URL for the new map type.
                selectedMapType = tabs_maps.selectedTabPosition
                val maps = BulletinHelper.getListMaps(context)

                maps_pager.adapter = MapPagerAdapter(maps)
                maps_pager_indicator?.adapter = IndicatorPagerAdapter(maps)

                //track type carte fr/europe
                showPage("Maps/" + selectedMapType + "/" + selectedPage)
            }

        }
        tabs_maps.addOnTabSelectedListener(tabSelectedListener)

        maps_pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the indicator on the same page as the image pager. The indicator's
                // listener then calls setCurrentItem on this pager again.
                maps_pager_indicator?.setCurrentItem(position)
                selectedPage = position
                showPage("Maps/" + selectedMapType + "/" + position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                refreshLayout?.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }
        })

        refreshMaps()
    }

    override fun updateTitle() {
        super.updateTitle()
        showPage("Maps/" + selectedMapType + "/" + selectedPage)
    }

    /**
     * Called by BulletinHelper after an update. refreshMaps rebuilds the pages only if the
     * bulletin date changed.
     */
    override fun onDataChanged(helper: DataHelper) {
        refreshMaps()
    }

    override fun onRefresh() {
        refreshLayout?.isRefreshing = true
        // update Bulletin
        context?.applicationContext?.let {
            // The application context is passed so the update does not depend on this fragment's
            // activity.
            BulletinHelper.updateBulletin(it)
        }
    }

    private fun refreshMaps() {
        context?.let {
            val bulletinDate = BulletinHelper.getDateISOBulletin(it)
            // date different, go for refresh
            if (bulletinDate != lastBulletinDate) {
                // update of Maps
                val maps = BulletinHelper.getListMaps(context)
                maps_pager.adapter = MapPagerAdapter(maps)
                // The limit is set to the map count so every indicator view stays created and the
                // alpha loop in onPageSelected reaches each one.
                maps_pager_indicator?.offscreenPageLimit = maps.size
                maps_pager_indicator?.adapter = IndicatorPagerAdapter(maps)
                // sauvegarde nouvelle date
                lastBulletinDate = bulletinDate
            }

            // Runs even when the date is unchanged, so a refresh that returns the same bulletin
            // still finishes loading.
            onLoadingFinished()
        }
    }

    private inner class MapPagerAdapter(var maps: List<Carte>) : PagerAdapter() {

        override fun getCount(): Int {
            return maps.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val carte = maps.getOrNull(position)
            // An out-of-range position or an unformattable date gives an empty title.
            return DateUtils.getMediumDate(carte?.dateIso) ?: ""
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = LayoutInflater.from(context).inflate(R.layout.fragment_map, container, false)
            container.addView(item)

            // When a Carte is missing, an empty URL is passed to the image view.
            val url = when (selectedMapType) {
                1 -> maps.getOrNull(position)?.mapTemp ?: ""
                2 -> maps.getOrNull(position)?.mapEur ?: ""
                else -> {
                    maps.getOrNull(position)?.mapFr ?: ""
                }
            }

            item.findViewById<FadeInNetworkImageView>(R.id.mapImage).setImageUrl(url, imageLoader)

            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

    }

    private inner class IndicatorPagerAdapter(var maps: List<Carte>) : PagerAdapter() {

        override fun getCount(): Int {
            return maps.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getPageWidth(position: Int): Float {
            // Every page except the last takes a quarter of the width. The last takes the full
            // width, so with the half-screen left padding the final indicator can still scroll to
            // the centre.
            return if (position < count - 1) 0.25f else 1f
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = LayoutInflater.from(context).inflate(R.layout.item_pager_indicator_maps, container, false)

            val date = "" + maps.getOrNull(position)?.dateIso

            // Text, alpha and the click handler are set only for positions inside the list.
            if (maps.indices.contains(position)) {
                val calendar = Calendar.getInstance()
                calendar.time = DateUtils.getDay(date)

                item.dateItem.text = DateUtils.getDateDay(date)
                item.dateNumberItem.text = calendar.get(Calendar.DATE).toString()

                // New views get the same alpha as onPageSelected would give them, because that
                // listener changes only children that already exist.
                item.alpha = if (position == selectedPage) 1.0f else 0.2f

                item.setOnClickListener { maps_pager_indicator.setCurrentItem(position, true) }
            }

            container.addView(item)
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
