package tv.zenbetix.adsmanager.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner

abstract class GenericAdReward(context: Context, lifecycleOwner: LifecycleOwner) :
    GenericAdInterstitial(context, lifecycleOwner) {

    protected var rewardListener: AdListener? = null

    /**
     * Only a RewardListener is kept. A plain InterstitialListener is stored as null, and
     * interstitialListener is not used through this property.
     */
    override var listener: AdListener?
        get() {
            return rewardListener
        }
        set(value) {
            rewardListener = if (value is RewardListener) {
                value
            } else {
                null
            }
        }

    /**
     * Listener to ad events
     */
    interface RewardListener : InterstitialListener {

        /**
         * when reward has been submitted, and can be rewarded
         *
         */
        fun onRewarded(reward: Any?)
    }
}
