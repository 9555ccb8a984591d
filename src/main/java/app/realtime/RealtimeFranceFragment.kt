/*
 * Realtime pager fragment that builds its pages from resource arrays, animated entries first and
 * static ones after, each as an EtapeSimple with a resolved dashboard string id. It fills the
 * toolbar spinner with the titles of pages that have a graphic URL and attaches the main and
 * indicator adapters. It then jumps to the page matching the companion's dashboardKey, sets the ad
 * and reports loading finished.
 */
package app.realtime

import androidx.viewpager.widget.ViewPager
import app.imageloader.ViewIds
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.tempsReel.EtapeSimple

class RealtimeFranceFragment: RealtimeFragment() {

    val title = "RealTimeFrance"

    override val pageKey: String
        get() = title

    override fun loadData() {
        val urls = resources.getStringArray(R.array.realtime_urls)
        val titles = resources.getStringArray(R.array.realtime_titles)
        val dashboardKeys = resources.getStringArray(R.array.realtime_dashboard_key)

        val animUrls = resources.getStringArray(R.array.realtime_anim_urls)
        val animTitles = resources.getStringArray(R.array.realtime_anim_titles)
        val animDashboardKeys = resources.getStringArray(R.array.realtime_anim_dashboard_key)

        // Animated pages come first, followed by the static ones
        val allUrls = animUrls + urls
        val allTitles = animTitles + titles
        val allDashboardKeys = animDashboardKeys + dashboardKeys

        etapes.clear()
        // With no context, as when the fragment is detached, no pages are added.
        context?.let {
            for ((index, element) in allUrls.withIndex()) {
                // getIdentifier returns 0 when no string resource has that name, and 0 also counts
                // as no key in the jump check below.
                val key =  it.resources.getIdentifier(allDashboardKeys[index], "string", it.packageName)
                etapes.add(EtapeSimple(allTitles[index], "", element, key))
            }
        }

        val tabstrings = etapes.filter { it.getNewUrlGraphique() != null }.map { it.getTitreString() }
        addToolbarSpinner(tabstrings)
        currentPosition = 0

        val pager = view!!.findViewById<ViewPager>(ViewIds.realtime_pager)
        pager.adapter = EtapePagerAdapter(true)

        val pager_indicator = view!!.findViewById<ViewPager>(ViewIds.realtime_pager_indicator)
        pager_indicator.adapter = IndicatorPagerAdapter()
        pager_indicator.offscreenPageLimit = tabstrings.size

        // Only the first page whose key matches is selected; with no match, the pager stays on
        // page 0.
        if (dashboardKey != 0) {
            for (etape in etapes) {
                if (etape.getDashboardKey() == dashboardKey) {
                    val index = etapes.indexOf(etape)
                    val pager = view!!.findViewById<ViewPager>(ViewIds.realtime_pager)
                    pager.setCurrentItem(index)
                    break
                }
            }
        }

        setAd()
        onLoadingFinished()
    }

    companion object {

        var dashboardKey = 0

        /**
         * The key is stored on the companion, not the instance, and is read when loadData
         * runs.
         */
        fun newInstance(key: Int): RealtimeFranceFragment {
            val fragment = RealtimeFranceFragment()
            dashboardKey = key
            return fragment
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
