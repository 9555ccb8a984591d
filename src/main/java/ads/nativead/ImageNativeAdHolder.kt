/*
 * Binds a native ad to a layout that has a main image and an icon, and loads both images itself.
 * The expected order is inflateLayout, then bindViews to look up the views, then attachAd to fill
 * them and hand the layout to the ad kit. The shared binder fills the text views, and this class
 * fills the image views. Calling destroy reverses the attachment.
 */
package ads.nativead

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.ad.NativeAdData
import ads.addapptr.AdLayouts
import ads.addapptr.AdViewIds
import ads.util.NativeAdBinder
import app.ads.contract.ImageLoader
import tv.zenbetix.adsmanager.common.GenericAdBanner

open class ImageNativeAdHolder(override val nativeAdData: NativeAdData) : NativeAdHolder {

    /**
     * Must be set before destroy runs, or reading it throws.
     */
    override lateinit var adView: ViewGroup

    /**
     * Stays null until bindViews runs, and also when the layout has no view with this id.
     */
    var mainImageView: ImageView? = null
    var iconView: ImageView? = null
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
     * If bindViews has not run, both image views are null and the image steps are skipped.
     */
    override fun attachAd(adView: ViewGroup, imageLoader: ImageLoader?) {
        NativeAdBinder.attachAd(this, adView)
        // show the native ad's image and icon through the image loader, hiding a view when that is not possible
        mainImageView?.also { mainImageView ->
            AATKit.getNativeAdImageUrl(nativeAdData)?.also { url ->
                if (imageLoader != null) {
                    imageLoader.showImage(url, mainImageView)
                } else {
                    NativeAdBinder.hide(mainImageView)
                }
            } ?: NativeAdBinder.hide(mainImageView)
        }
        // Same rule as the main image: the icon is hidden when the ad has no icon URL or no loader
        // is passed.
        iconView?.also { iconView ->
            AATKit.getNativeAdIconUrl(nativeAdData)?.also { url ->
                if (imageLoader != null) {
                    imageLoader.showImage(url, iconView)
                } else {
                    NativeAdBinder.hide(iconView)
                }
            } ?: NativeAdBinder.hide(iconView)
        }
        // Hands the kit the image views after they are filled. Either one may be null.
        AATKit.attachNativeAdToLayout(nativeAdData, adView, mainImageView, iconView)
    }

    override fun reportAdSpace(placementId: Int) {
        AATKit.reportAdSpaceForPlacement(placementId)
    }

    override fun inflateLayout(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewGroup {
        return layoutInflater.inflate(AdLayouts.layout_ads_native_normal, parent, false) as ViewGroup
    }

    /**
     * Ad filling is left to the shared binder, the same as in the plain holder.
     */
    override fun bindAd(ad: GenericAdBanner) {
        NativeAdBinder.bindAd(this, ad)
    }
}
