/*
 * Declares what a native ad holder provides: the ad data, its root view and text views. It also
 * declares steps to inflate a layout, find its views, bind or attach an ad, report ad space and
 * destroy.
 */
package ads.nativead

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.taltator.addapptr.ad.NativeAdData
import app.ads.contract.ImageLoader
import tv.zenbetix.adsmanager.common.GenericAdBanner

interface NativeAdHolder {
    val nativeAdData: NativeAdData
    var adView: ViewGroup
    var titleView: TextView?
    var bodyView: TextView?
    var callToActionView: Button?

    fun destroy()
    fun inflateLayout(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewGroup
    fun bindViews(adView: ViewGroup)
    fun bindAd(ad: GenericAdBanner)
    fun attachAd(adView: ViewGroup, imageLoader: ImageLoader?)
    fun reportAdSpace(placementId: Int)

    companion object
}
