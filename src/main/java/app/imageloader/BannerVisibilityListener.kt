package app.imageloader

import android.view.View
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.view.GenericBannerView

/**
 * Behaves like BannerAdListener. A null banner turns both callbacks into no-ops.
 */
class BannerVisibilityListener(val banner: GenericBannerView?) : GenericAd.a {

    override fun e(s: String?) {
        banner?.visibility = View.GONE
    }

    override fun f(view: View?) {
        banner?.visibility = View.VISIBLE
    }
}
