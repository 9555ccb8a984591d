/*
 * Binds a native ad to a layout whose image and icon views are left for the ad kit to fill. Unlike
 * the image holder, it loads no images and ignores the loader it is given. bindViews finds the
 * views, and attachAd fills the text through the shared binder and attaches the layout to the kit.
 * destroy detaches the ad from the layout and clears the layout's children.
 */
package ads.nativead

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.ad.NativeAdData
import ads.addapptr.AdLayouts
import ads.addapptr.AdViewIds
import ads.util.NativeAdBinder
import app.ads.contract.ImageLoader
import tv.zenbetix.adsmanager.common.GenericAdBanner

class PlainNativeAdHolder(override val nativeAdData: NativeAdData) : NativeAdHolder {

    override lateinit var adView: ViewGroup

    /**
     * Typed as plain View because only the ad kit uses them. Stays null when the layout lacks the
     * id.
     */
    private var mainImageView: View? = null
    private var iconView: View? = null
    override var titleView: TextView? = null
    override var bodyView: TextView? = null
    override var callToActionView: Button? = null

    override fun destroy() {
        AATKit.detachNativeAdFromLayout(nativeAdData)
        adView.removeAllViews()
    }

    override fun bindViews(adView: ViewGroup) {
        NativeAdBinder.bindViews(this, adView)
        mainImageView = adView.findViewById(AdViewIds.main_image_view)
        iconView = adView.findViewById(AdViewIds.icon_view)
    }

    /**
     * Loads no images; the found image and icon views go straight to the ad kit.
     */
    override fun attachAd(adView: ViewGroup, imageLoader: ImageLoader?) {
        NativeAdBinder.attachAd(this, adView)
        AATKit.attachNativeAdToLayout(nativeAdData, adView, mainImageView, iconView)
    }

    override fun reportAdSpace(placementId: Int) {
        AATKit.reportAdSpaceForPlacement(placementId)
    }

    override fun inflateLayout(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewGroup {
        return layoutInflater.inflate(AdLayouts.layout_ads_facebook_native, parent, false) as ViewGroup
    }

    override fun bindAd(ad: GenericAdBanner) {
        NativeAdBinder.bindAd(this, ad)
    }
}
