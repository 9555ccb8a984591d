/*
 * Tries banner ads in alias order and shows the first one that loads in a single container.
 * Loading starts with the first alias. Each failure goes to failureListener, which moves the
 * failed item's listener and the placeholder view to the next banner, shows that banner in the
 * same container and destroys the failed one. Only a failure of the last alias reaches the
 * waterfall's listener.
 */
package tv.zenbetix.adsmanager.common

import ads.manager.AdManager
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

class AdWaterfallBanner(context: Context,
                        lifecycleOwner: LifecycleOwner,
                        val aliasArray: List<String>,
                        val items: HashMap<String, GenericAd>) : GenericAdBanner(context, lifecycleOwner) {

    /**
     * Null for an empty aliasArray and after destroy(), so doLoad() then loads nothing.
     */
    var currentAlias: String? = aliasArray.firstOrNull()

    private val failureListener = object: AdListener{

        override fun onLoadFailure(error: String) {
            AdManager.logError("AdWaterfall adLoadFailure for $currentAlias")
            val oldItem = items[currentAlias]
            // Read before lastItem.destroy(), which sets the item's listener to null.
            val oldListener = oldItem?.listener
            // Hard cast: the current item must be a GenericAdBanner.
            val lastItem = items[currentAlias] as GenericAdBanner

            // move on to the next alias and show it in the same container with the same listener
            currentAlias = aliasArray.getOrNull(aliasArray.indexOf(currentAlias) + 1)
            // Example: with aliases [a, b, c], a fails and index 0 + 1 gives b. When c fails,
            // index 3 gives null, so the failure is reported. With duplicate aliases, indexOf
            // finds the first one.
            if (currentAlias != null) {
                val nextItem = items[currentAlias] as? GenericAdBanner
                // A missing or non-banner next item loads nothing and reports no failure.
                if (nextItem != null) {
                    AdManager.logDebug("AdWaterfall load next $currentAlias")
                    nextItem.listener = oldListener
                    view?.let { nextItem.view = it }
                    // Needs a container from an earlier showIn() on this waterfall that is still
                    // referenced; otherwise !! throws.
                    nextItem.showIn(container?.get()!!)
                }
            } else {
                AdManager.logError("AdWaterfall no next : call main callback failure")
                listener?.onLoadFailure(error)
            }

            lastItem.destroy()
        }

        override fun onAdReady(adView: View?) {
            listener?.onAdReady(adView)
        }
    }

    override fun doLoad() {
        currentAlias?.let {
            items[it]?.listener = failureListener
            items[it]?.load()
        }
    }

    override fun setIndex(bannerId: Int): GenericAd {
        for (entry in items.values) {
            entry.setIndex(bannerId)
        }
        return this
    }

    override fun setHandler(handler: BannerHandler): GenericAd {
        for (entry in items.values) {
            if (entry is GenericAdBanner) {
                entry.setHandler(handler)
            }
        }
        return this
    }

    override fun toString(): String {
        return aliasArray.toString()
    }

    override fun pause() {
    }

    override fun resume() {
    }

    override fun preload(): GenericAd {
        for (entry in items.values) {
            if (entry is GenericAdBanner) {
                entry.preload()
            }
        }
        return this
    }

    override fun destroy() {
        for (entry in items.values) {
            entry?.destroy()
        }
        currentAlias = null
        super.destroy()
    }
}
