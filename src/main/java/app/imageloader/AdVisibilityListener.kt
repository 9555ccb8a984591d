/*
 * Hides or shows the activity's banner container according to the banner ad's load result, then
 * asks the current fragment to recompute its layout. Only ExpertForecastFragment and
 * TordetecFragment get that second step, and any other fragment is left untouched. Both callbacks
 * run the same two steps and differ only in the visibility value.
 */
package app.imageloader

import android.view.View
import android.widget.FrameLayout
import app.forecast.ExpertForecastFragment
import app.forecast.TordetecFragment
import fr.priveria.citiesweather.MainActivity
import tv.zenbetix.adsmanager.common.GenericAd

class AdVisibilityListener(val activity: MainActivity) : GenericAd.AdListener {

    override fun onLoadFailure(s: String) {
        activity.findViewById<FrameLayout>(ViewIds.bannerContainer)?.visibility = View.GONE
        // Visibility is set before the fragment is resized, so the resize runs after the banner's
        // space has changed.
        val curFrag = activity.currentFragment
        if (curFrag is ExpertForecastFragment) {
            curFrag.resizeDataContainer()
        } else if (curFrag is TordetecFragment) {
            curFrag.adjustLayoutHeight()
        }
    }

    override fun onAdReady(view: View?) {
        // The same as onLoadFailure, but it shows the container. If the layout has no container, only the
        // resize step runs.
        activity.findViewById<FrameLayout>(ViewIds.bannerContainer)?.visibility = View.VISIBLE
        val curFrag = activity.currentFragment
        if (curFrag is ExpertForecastFragment) {
            curFrag.resizeDataContainer()
        } else if (curFrag is TordetecFragment) {
            curFrag.adjustLayoutHeight()
        }
    }
}
