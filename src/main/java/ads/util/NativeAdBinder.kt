/*
 * bindAd inflates the holder's layout from the ad's context, stores it on the holder, then runs
 * the holder's bindViews and attachAd in that order. The helpers below find the title, body and
 * call-to-action views by id and fill them with AATKit's texts for holder.nativeAdData, so
 * attachAd needs bindViews to have run first.
 */
package ads.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.addapptr.AdViewIds
import ads.manager.AdManager
import ads.nativead.NativeAdHolder
import com.taltator.addapptr.AATKit
import tv.zenbetix.adsmanager.common.GenericAdBanner

/**
 * The binding steps every native ad holder shares: its layout, its text views and their texts.
 */
object NativeAdBinder {

    fun bindAd(holder: NativeAdHolder, ad: GenericAdBanner) {
        val adView = holder.inflateLayout(LayoutInflater.from(ad.context), null)
        holder.adView = adView
        holder.bindViews(adView)
        holder.attachAd(adView, AdManager.imageLoader)
    }

    fun bindViews(holder: NativeAdHolder, adView: ViewGroup) {
        holder.titleView = adView.findViewById(AdViewIds.native_title)
        holder.bodyView = adView.findViewById(AdViewIds.native_body)
        holder.callToActionView = adView.findViewById(AdViewIds.CTA_view)
    }

    fun attachAd(holder: NativeAdHolder, adView: ViewGroup) {
        // A view that bindViews did not find stays null and is skipped here.
        holder.titleView?.text = AATKit.getNativeAdTitle(holder.nativeAdData)
        holder.bodyView?.text = AATKit.getNativeAdDescription(holder.nativeAdData)
        holder.callToActionView?.text = AATKit.getNativeAdCallToAction(holder.nativeAdData)
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
