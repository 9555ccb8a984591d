package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner

abstract class GenericAdInterstitial(context: Context, lifecycleOwner: LifecycleOwner) :
    GenericAd(context, lifecycleOwner) {

    protected var listener2: AdListener? = null

    /**
     * Any listener that is not an InterstitialListener is stored as null, without an error.
     */
    override var listener: AdListener?
        get() {
            return listener2
        }
        set(value) {
            listener2 = if (value is InterstitialListener) {
                value
            } else {
                null
            }
        }

    /**
     * show
     *
     */
    abstract fun show2(): Boolean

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
