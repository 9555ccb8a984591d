package tv.zenbetix.adsmanager.addapptr.ad

import android.content.Context
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.AdNetwork
import com.taltator.addapptr.ad.NativeAdData
import androidx.lifecycle.LifecycleOwner
import ads.manager.AdManager
import ads.nativead.AdMobNativeAdHolder
import ads.nativead.ImageNativeAdHolder
import ads.nativead.NativeAdHolder
import ads.nativead.PlainNativeAdHolder
import ads.placement.PlacementReceiver

class AddapptrNativeView(
    context: Context,
    owner: LifecycleOwner,
    private val placementId: Int
) : AddapptrAdBannerObject(context, owner) {

    private val receiver: NativeAdActionReceiver = NativeAdActionReceiver(placementId, this)

    private var rendered = false
    private var renderer: NativeAdHolder? = null
    private var nativeAd: NativeAdData? = null

    /**
     * The native ad is detached from its layout last, after the renderer is destroyed.
     */
    override fun destroy() {
        AdManager.logDebug("AddapptrNativeView destroy()")
        super.destroy()
        receiver.unregister(context)
        renderer?.destroy()
        nativeAd?.let {
            AATKit.detachNativeAdFromLayout(it)
        }
    }

    /**
     * Because of operator precedence this reads null OR (expired AND cap not reached). An expired
     * ad is still shown once the frequency cap is reached.
     */
    override fun doLoad() {
        val nativeAd = AATKit.getNativeAd(placementId)
        // Stored even when null or expired, before it is shown, so renderIfNeeded sees it; the
        // receiver fetches a fresh ad when availability is announced.
        this.nativeAd = nativeAd
        if (nativeAd == null || nativeAd.isExpired && !AATKit.isFrequencyCapReachedForPlacement(placementId)) {
            // ask the placement receiver to be notified and reload the placement for a new ad.
            receiver.register(context)
            AATKit.reloadPlacement(placementId)
        } else {
            showNativeAd(nativeAd)
        }
    }

    /**
     * Stops listening for availability while paused; resume does not register the receiver again.
     */
    override fun pause() {
        AdManager.logDebug("AddapptrNativeView pause()")
        receiver.unregister(context)
    }

    override fun resume() {
        AdManager.logDebug("AddapptrNativeView resume()")
        renderIfNeeded()
    }

    /**
     * Ad space is reported at most once per instance, since rendered is never reset.
     */
    fun renderIfNeeded() {
        if (!rendered && nativeAd != null) {
            renderer?.reportAdSpace(placementId)
            rendered = true
        }
    }

    fun showNativeAd(nativeAd: NativeAdData) {
        // AdMob and DFP ads get the AdMob holder, Facebook ads the plain one, and every other
        // network the image holder.
        val holder = when (val network = AATKit.getNativeAdNetwork(nativeAd)) {
            AdNetwork.ADMOB, AdNetwork.DFP -> AdMobNativeAdHolder(nativeAd)
            AdNetwork.FACEBOOK -> PlainNativeAdHolder(nativeAd)
            else -> ImageNativeAdHolder(nativeAd)
        }
        // The previous holder is destroyed before the new one binds, which may be to the same ad.
        renderer?.destroy()
        // Binds before notifying, so the listener receives the holder's adView.
        holder.bindAd(this)
        renderer = holder
        listener?.onAdReady(holder.adView)
        renderIfNeeded()
    }

    class NativeAdActionReceiver(placementId: Int, private val owner: AddapptrNativeView) :
        PlacementReceiver(placementId, ACTION_AVAILABLE, ACTION_NO_AVAILABLE) {

        /**
         * Availability reuses a stored ad that is still valid and fetches from the placement when
         * none, or only an expired one, is held.
         */
        override fun onPlacementEvent(action: String, placementId: Int) {
            when (action) {
                ACTION_AVAILABLE -> {
                    if (owner.nativeAd?.isExpired != false) {
                        owner.nativeAd = AATKit.getNativeAd(owner.placementId)
                    }
                    owner.nativeAd?.also { nativeAd ->
                        owner.showNativeAd(nativeAd)
                    }
                }
                // With no ad available, failure is reported and the receiver stops listening.
                ACTION_NO_AVAILABLE -> {
                    owner.listener?.onLoadFailure("no ad available")
                    owner.receiver.unregister(owner.context)
                }
            }
        }

        companion object {
            private const val ACTION_AVAILABLE = "tv.zenbetix.advertiserlist.addapptr.action.AD_AVAILABLE"
            private const val ACTION_NO_AVAILABLE = "tv.zenbetix.advertiserlist.addapptr.action.AD_NO_AVAILABLE"
        }
    }
}
