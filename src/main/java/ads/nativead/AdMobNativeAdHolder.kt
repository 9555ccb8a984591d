/*
 * Shows a native ad in a unified native layout. The parent holder finds the views, and this class
 * then registers each one on the unified view as its matching asset view. When the ad is removed,
 * it detaches the ad from the layout, clears the children and destroys the unified view.
 */
package ads.nativead

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.ad.NativeAdData
import ads.addapptr.AdLayouts

class AdMobNativeAdHolder(nativeAdData: NativeAdData) : ImageNativeAdHolder(nativeAdData) {

    override fun destroy() {
        AATKit.detachNativeAdFromLayout(nativeAdData)
        adView.removeAllViews()
        if (adView is UnifiedNativeAdView) {
            (adView as UnifiedNativeAdView).destroy()
        }
    }

    override fun bindViews(adView: ViewGroup) {
        super.bindViews(adView)
        // Register the view used for each individual asset.
        if (adView is UnifiedNativeAdView) {
            adView.callToActionView = callToActionView
            adView.bodyView = bodyView
            adView.headlineView = titleView
            adView.iconView = iconView
            adView.imageView = mainImageView
        }
    }

    override fun inflateLayout(layoutInflater: LayoutInflater, parent: ViewGroup?): ViewGroup {
        // The cast throws if the layout's root is not a UnifiedNativeAdView.
        return layoutInflater.inflate(AdLayouts.layout_ads_admob_native_unified, parent, false) as UnifiedNativeAdView
    }
}
