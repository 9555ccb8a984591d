/*
 * Hides the banner when its ad fails to load and shows it once it is ready; with a null banner,
 * neither callback changes anything.
 */
package app.imageloader

import android.view.View
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.view.GenericBannerView

class BannerVisibilityListener(val banner: GenericBannerView?) : GenericAd.AdListener {

    override fun onLoadFailure(s: String) {
        banner?.visibility = View.GONE
    }

    override fun onAdReady(view: View?) {
        banner?.visibility = View.VISIBLE
    }
}
