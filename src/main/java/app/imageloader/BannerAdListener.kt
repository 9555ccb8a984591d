/*
 * Hides the banner when its ad fails to load and shows it once ready; a null banner makes both
 * callbacks do nothing.
 */
package app.imageloader

import android.view.View
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.view.GenericBannerView

class BannerAdListener(val banner: GenericBannerView?) : GenericAd.AdListener {
    override fun onLoadFailure(message: String) {
        banner?.visibility = View.GONE
    }

    override fun onAdReady(view: View?) {
        banner?.visibility = View.VISIBLE
    }
}
