/*
 * Builds one webcam page per URL from webcams_urls, paired with the title at the same index. It
 * then fills the toolbar spinner from the pages that have a graphic URL, attaches the main and
 * indicator adapters, sets the ad and reports loading finished.
 */
package app.realtime

import androidx.viewpager.widget.ViewPager
import app.imageloader.ViewIds
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.tempsReel.EtapeSimple

class WebcamFragment : RealtimeFragment() {

    override fun loadData() {

        val urls = resources.getStringArray(R.array.webcams_urls)
        val titles = resources.getStringArray(R.array.webcams_titles)
        etapes.clear()
        // Titles are read by URL index, so webcams_titles needs at least as many entries as
        // webcams_urls.
        for (i in 0 until urls.size) {
            etapes.add(EtapeSimple(titles[i], "", urls[i]))
        }
        val tabstrings = etapes.filter { it.getNewUrlGraphique() != null }.map { it.getTitreString() }
        addToolbarSpinner(tabstrings)
        currentPosition = 0

        val pager = view!!.findViewById<ViewPager>(ViewIds.realtime_pager)
        pager.adapter = EtapePagerAdapter()

        val pager_indicator = view!!.findViewById<ViewPager>(ViewIds.realtime_pager_indicator)
        pager_indicator.adapter = IndicatorPagerAdapter()
        // Keeping as many offscreen pages as there are titled tabs keeps every indicator page
        // alive.
        pager_indicator.offscreenPageLimit = tabstrings.size

        setAd()
        onLoadingFinished()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
