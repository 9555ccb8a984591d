/*
 * Adapts reward-listener callbacks onto an optional interstitial listener. When the ad reports
 * ready, it immediately tries to show the interstitial and forwards either ready or a load failure
 * depending on whether show succeeded. Open, close and failure events pass straight through.
 */
package app.ads.interstitial

import android.view.View
import tv.zenbetix.adsmanager.common.GenericAdInterstitial
import tv.zenbetix.adsmanager.common.GenericAdReward

class AdCallbackForwarder(
    private val interstitial: GenericAdInterstitial,
    show: Boolean,
    private val listener: GenericAdInterstitial.InterstitialListener?,
) : GenericAdReward.RewardListener {
    override fun onAdReady(ad: View?) {
        if (interstitial.show()) {
            listener?.onAdReady(ad)
        } else {
            listener?.onLoadFailure("ad can not be showed")
        }
    }

    override fun onLoadFailure(err: String) {
        listener?.onLoadFailure(err)
    }

    override fun onOpened() {
        listener?.onOpened()
    }

    override fun onClosed() {
        listener?.onClosed()
    }

    /**
     * The reward is passed on only when the listener also implements RewardListener; otherwise it
     * is dropped.
     */
    override fun onRewarded(reward: Any?) {
        (listener as? GenericAdReward.RewardListener)?.onRewarded(reward)
    }
}
