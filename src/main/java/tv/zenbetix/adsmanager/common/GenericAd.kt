package tv.zenbetix.adsmanager.common

import app.ads.contract.config.AdConfig
import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.OnLifecycleEvent

/**
 * Ads
 *
 */
abstract class GenericAd(val context: Context, lifecycleOwner: LifecycleOwner) : LifecycleObserver {

    /**
     * targeting of this ad
     */
    var targetingConfig: AdConfig? = null

    /**
     * listener
     */
    open var listener: AdListener? = null

    /**
     * lifecycle
     */
    var lifecycle: Lifecycle? = lifecycleOwner.lifecycle

    /**
     * load
     *
     */
    fun load() {
        // Throws if the lifecycle is not a LifecycleRegistry. doLoad runs between the two
        // lifecycle calls.
        lifecycle?.let { (it as LifecycleRegistry).removeObserver(this) }
        doLoad()
        lifecycle?.addObserver(this)
    }

    /**
     * load
     *
     */
    abstract fun doLoad()

    /**
     * pause
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    abstract fun pause()

    /**
     * Default does nothing and returns this for chaining.
     */
    open fun setIndex(bannerId: Int): GenericAd {
        return this
    }

    /**
     * resume
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    abstract fun resume()

    /**
     * destroy
     *
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun destroy() {
        // With lifecycle set to null, a later load skips both lifecycle calls and still runs
        // doLoad.
        listener = null
        targetingConfig = null
        lifecycle?.let { (it as LifecycleRegistry).removeObserver(this) }
        lifecycle = null
    }

    /**
     * Listener to ad events
     */
    interface AdListener {

        /**
         * when loading fail, call this
         *
         * @param error
         */
        fun onLoadFailure(error: String)

        /**
         * when ads can be shown
         *
         * @param adView
         */
        fun onAdReady(adView: View?)
    }
}
