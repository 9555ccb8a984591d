/*
 * Base for ads displayed on request through show(), whose listener is limited to
 * InterstitialListener.
 */
package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner

abstract class GenericAdInterstitial(context: Context, lifecycleOwner: LifecycleOwner) :
    GenericAd(context, lifecycleOwner) {

    protected var interstitialListener: AdListener? = null

    override var listener: AdListener?
        get() {
            return interstitialListener
        }
        set(value) {
            // Any other AdListener, such as a plain banner listener, is stored as null.
            // GenericAdReward narrows this again to RewardListener.
            interstitialListener = if (value is InterstitialListener) {
                value
            } else {
                null
            }
        }

    /**
     * show
     *
     */
    abstract fun show(): Boolean

    /**
     * Listener to ad events
     */
    interface InterstitialListener : AdListener {

        fun onOpened()

        /**
         * when ads is dismissed
         *
         */
        fun onClosed()
    }
}
