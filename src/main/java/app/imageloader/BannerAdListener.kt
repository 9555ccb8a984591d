package app.imageloader

import android.view.View
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.view.GenericBannerView

/**
 * With a null banner, both callbacks do nothing.
 */
class BannerAdListener(val banner: GenericBannerView?) : GenericAd.a {
    override fun e(message: String?) {
        banner?.visibility = View.GONE
    }

    override fun f(view: View?) {
        banner?.visibility = View.VISIBLE
    }
}
