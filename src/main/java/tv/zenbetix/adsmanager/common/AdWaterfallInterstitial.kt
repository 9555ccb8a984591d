/*
 * Tries interstitial or rewarded ads in alias order and shows the current one on request. The
 * first item loads with failureListener. Each failure destroys that item, passes the same listener
 * to the next alias and loads it. Only a failure of the last alias reaches the waterfall's
 * listener, and open, close and reward events pass straight through.
 */
package tv.zenbetix.adsmanager.common

import ads.manager.AdManager
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

class AdWaterfallInterstitial(context: Context,
                              lifecycleOwner: LifecycleOwner,
                              val aliasArray: List<String>,
                              val items: HashMap<String, GenericAd>) : GenericAdReward(context, lifecycleOwner) {
    var currentAlias: String? = aliasArray.firstOrNull()

    /**
     * As a RewardListener it is kept by the listener setters of both GenericAdInterstitial and
     * GenericAdReward items, which store other listener types as null.
     */
    private val failureListener = object: RewardListener {

        override fun onRewarded(reward: Any?) {
            (listener as? RewardListener)?.onRewarded(reward)
        }

        override fun onClosed() {
            (listener as? RewardListener)?.onClosed()
        }

        override fun onOpened() {
            (listener as? RewardListener)?.onOpened()
        }

        override fun onLoadFailure(error: String) {
            AdManager.logError("AdWaterfall adLoadFailure for $currentAlias")
            val oldItem = items[currentAlias]
            // Read before destroy() below, which sets the item's listener to null.
            val oldListener = oldItem?.listener
            val lastItem = items[currentAlias]
            lastItem?.destroy()

            // move on to the next alias and load it with the same listener
            currentAlias = aliasArray.getOrNull(aliasArray.indexOf(currentAlias) + 1)
            if (currentAlias != null) {
                val nextItem = items[currentAlias]
                if (nextItem != null) {
                    AdManager.logDebug("AdWaterfall load next $currentAlias")
                    nextItem.listener = oldListener
                    nextItem.load()
                }
            } else {
                AdManager.logError("AdWaterfall no next : call main callback failure")
                listener?.onLoadFailure(error)
            }
        }

        override fun onAdReady(adView: View?) {
            listener?.onAdReady(adView)
        }
    }

    override fun show(): Boolean {
        val currentItem = items[currentAlias] as? GenericAdInterstitial
        // False when no alias remains or the current item is not a GenericAdInterstitial.
        return currentItem?.show() == true
    }

    override fun doLoad() {
        currentAlias?.let {
            items[it]?.listener = failureListener
            items[it]?.load()
        }
    }

    override fun setIndex(bannerId: Int): GenericAd {
        for (entry in items.values) {
            entry?.setIndex(bannerId)
        }
        return this
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun toString(): String {
        return aliasArray.toString()
    }

    override fun destroy() {
        // Clears only the waterfall's listener and position; the items are not destroyed here, and
        // show() then returns false.
        listener = null
        currentAlias = null
        super.destroy()
    }
}
