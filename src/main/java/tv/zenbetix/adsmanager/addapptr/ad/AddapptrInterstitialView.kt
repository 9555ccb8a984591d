/*
 * Loads an interstitial for a numeric placement. doLoad sets targeting and registers a placement
 * receiver with this view as its listener. Ready events are forwarded to the interstitial
 * listener. A failure or close stops auto-reload and destroys the view. show succeeds only when an
 * ad is held for the placement. resume restarts auto-reload and can report readiness for an ad
 * that arrived while the receiver was not registered.
 */
package tv.zenbetix.adsmanager.addapptr.ad

import android.content.Context
import android.view.View
import com.taltator.addapptr.AATKit
import androidx.lifecycle.LifecycleOwner
import ads.manager.AdManager
import ads.placement.InterstitialPlacementReceiver
import ads.targeting.AdTargeting
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

class AddapptrInterstitialView(
    context: Context,
    owner: LifecycleOwner,
    private val placementId: Int
) : AddapptrAdInterObject(context, owner), GenericAdInterstitial.InterstitialListener {

    /**
     * Receiver from the latest doLoad. It is released before each new one and on destroy.
     */
    private var placementReceiver: InterstitialPlacementReceiver? = null

    override fun destroy() {
        AdManager.logDebug("AddapptrInterstitialView destroy()")
        // The receiver is released before the base destroy runs.
        releaseReceiver(context)
        super.destroy()
    }

    /**
     * Failure and close both notify the listener first, then stop auto-reload and destroy this
     * view.
     */
    override fun onLoadFailure(error: String) {
        interstitialListener?.onLoadFailure(error)
        AATKit.stopPlacementAutoReload(placementId)
        destroy()
    }

    override fun onAdReady(ad: View?) {
        interstitialListener?.onAdReady(ad)
    }

    /**
     * Forwards only when the listener is an InterstitialListener, then stops auto-reload and
     * destroys like a failure.
     */
    override fun onClosed() {
        (interstitialListener as? GenericAdInterstitial.InterstitialListener)?.onClosed()
        AATKit.stopPlacementAutoReload(placementId)
        destroy()
    }

    /**
     * Forwards the open event only to a listener that is an InterstitialListener.
     */
    override fun onOpened() {
        (interstitialListener as? GenericAdInterstitial.InterstitialListener)?.onOpened()
    }

    override fun doLoad() {
        AdManager.logDebug("AddapptrInterstitialView load()")
        // Targeting is set on the placement before the new receiver is registered.
        AATKit.setTargetingInfo(placementId, AdTargeting.buildTargetInfo(this, targetingConfig))
        // Drops any earlier receiver, so this view has at most one.
        releaseReceiver(context)
        placementReceiver = InterstitialPlacementReceiver(this, placementId).apply {
            register(context)
        }
    }

    /**
     * Pausing only stops auto-reload; the receiver stays registered.
     */
    override fun pause() {
        AATKit.stopPlacementAutoReload(placementId)
    }

    /**
     * Returns false without asking to show when no ad is held for the placement; otherwise it
     * returns the show call's result.
     */
    override fun show(): Boolean {
        AdManager.logDebug("AddapptrInterstitialView show()")
        return if (AATKit.hasAdForPlacement(placementId)) {
            AATKit.showPlacement(placementId)
        } else {
            false
        }
    }

    /**
     * If the receiver's registered flag is false and an ad is already held, the receiver is
     * dropped and ready is reported with no view.
     */
    override fun resume() {
        AATKit.startPlacementAutoReload(placementId)
        val receiver = placementReceiver
        if (receiver != null && !receiver.registered
            && AATKit.hasAdForPlacement(receiver.placementId)
        ) {
            releaseReceiver(context)
            interstitialListener?.onAdReady(null)
        }
    }

    /**
     * Unregisters the receiver, sets its registered flag to true, clears its listener so it no
     * longer calls this view, then forgets it.
     */
    fun releaseReceiver(context: Context) {
        placementReceiver?.let {
            it.unregister(context)
            it.registered = true
            it.listener = null
        }
        placementReceiver = null
    }
}
