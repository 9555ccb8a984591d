/*
 * Base for banner ads shown in a caller's container, with an optional placeholder view. showIn()
 * puts the placeholder in the container, wraps the current listener and calls load(). On success
 * the wrapper adds the ad beneath the placeholder and fades the placeholder out; on failure it
 * only fades the placeholder out.
 */
package tv.zenbetix.adsmanager.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

abstract class GenericAdBanner(context: Context, lifecycleOwner: LifecycleOwner) : GenericAd(context, lifecycleOwner) {

    /**
     * Held weakly so the ad does not keep the container alive.
     */
    protected var container: WeakReference<ViewGroup>? = null
    /**
     * Placeholder kept until the ad arrives; when null, the ad is added directly.
     */
    var view: View? = null

    override fun destroy() {
        super.destroy()
        container?.clear()
        view = null
    }

    open fun showIn(viewContainer: ViewGroup) {
        container?.clear()
        container = WeakReference(viewContainer)
        // Captured before listener is replaced, so the wrapper can still forward to it.
        val onceListener = listener
        viewContainer.removeAllViews()
        view?.let {
            // Resets opacity, since an earlier fadeOut() leaves the placeholder at alpha 0.
            it.alpha = 1f
            viewContainer.addView(it, MATCH_PARENT, MATCH_PARENT)
        }
        listener = object : AdListener {
            override fun onLoadFailure(error: String) {
                if (view != null) {
                    fadeOut(viewContainer)
                }
                onceListener?.onLoadFailure(error)
            }

            override fun onAdReady(adView: View?) {
                // Detaches the ad from any old parent, since addView() throws for a child that
                // already has one.
                adView?.let { adView1 ->
                    (adView1.parent as? ViewGroup)?.let { adParent ->
                        adParent.removeView(adView1)
                    }
                }
                if (view != null) {
                    fadeOut(viewContainer)
                    // Index 0 puts the ad under the placeholder, which stays drawn on top while it
                    // fades.
                    viewContainer.addView(adView, 0, createLayoutParams(viewContainer, adView?.layoutParams))
                } else {
                    viewContainer.addView(adView, createLayoutParams(viewContainer, adView?.layoutParams))
                }
                onceListener?.onAdReady(adView)
            }
        }
        load()
    }

    protected fun fadeOut(viewContainer: ViewGroup) {
        view?.apply {
            // The view is removed from the group once the 400 ms fade to alpha 0 ends.
            animate().alpha(0f).setDuration(400).withEndAction(RemoveViewRunnable(this, viewContainer)).start()
        }
    }

    private fun createLayoutParams(container: ViewGroup, layoutParams: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        // Example: ad params of 320 × 50 in a FrameLayout give centred 320 × 50 params, and no
        // params give MATCH_PARENT × WRAP_CONTENT. Other containers reuse the ad's own params when
        // present.
        val width = layoutParams?.width ?: MATCH_PARENT
        val height = layoutParams?.height ?: WRAP_CONTENT
        val newLayoutParams = when (container) {
            is FrameLayout -> FrameLayout.LayoutParams(width, height, Gravity.CENTER)
            else -> layoutParams ?: ViewGroup.LayoutParams(width, height)
        }
        return newLayoutParams
    }
    open fun setHandler(handler: BannerHandler): GenericAd {
        return this
    }

    interface BannerHandler

    open class DefaultBannerHandler : BannerHandler

    open fun preload(): GenericAd {
        return this
    }

    private class RemoveViewRunnable internal constructor(
        private val view: View,
        private val group: ViewGroup
    ) :
        Runnable {
        override fun run() {
            group.removeView(view)
        }
    }
}
