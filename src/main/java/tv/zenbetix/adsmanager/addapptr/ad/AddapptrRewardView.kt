/*
 * Loads and shows a rewarded AATKit placement, turning its placement broadcast actions into
 * listener calls. The view listens to itself: the nested receiver, registered at construction,
 * calls the overrides here, and they forward to the outside listener. A load failure or a
 * completed reward stops auto reload and destroys the instance.
 */
package tv.zenbetix.adsmanager.addapptr.ad

import ads.manager.AdManager
import ads.placement.PlacementReceiver
import ads.targeting.AdTargeting
import android.content.Context
import android.view.View
import com.taltator.addapptr.AATKit
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAdReward

class AddapptrRewardView(context: Context, lifecycleOwner: LifecycleOwner, private val placementId: Int) :
        GenericAdReward(context, lifecycleOwner), GenericAdReward.RewardListener {

    /**
     * Gets this view as its listener, so placement events reach the overrides below.
     */
    private val receiver = RewardReceiver(placementId, this)

    init {
        receiver.register(context)
    }

    override fun destroy() {
        AdManager.logDebug("AddapptrRewardView destroy()")
        // Runs before super.destroy(), which clears listener and lifecycle.
        receiver.unregister(context)
        receiver.destroyed = true
        super.destroy()
    }

    override fun doLoad() {
        AdManager.logDebug("AddapptrRewardView load()")
        // Targeting is built from this ad and targetingConfig, which destroy() sets to null.
        AATKit.setTargetingInfo(placementId, AdTargeting.buildTargetInfo(this, targetingConfig))
        AATKit.startPlacementAutoReload(placementId)
    }

    override fun onLoadFailure(error: String) {
        listener?.onLoadFailure(error)
        // Forwarding must come first, since destroy() sets listener to null.
        pause()
        destroy()
    }

    override fun onAdReady(view: View?) {
        listener?.onAdReady(view)
    }

    override fun onClosed() {
        rewardListener()?.onClosed()
    }

    override fun onOpened() {
        rewardListener()?.onOpened()
    }

    override fun onRewarded(reward: Any?) {
        rewardListener()?.onRewarded(reward)
        pause()
        destroy()
    }

    override fun pause() {
        AdManager.logDebug("AddapptrRewardView pause()")
        AATKit.stopPlacementAutoReload(placementId)
    }

    /**
     * Only logs; auto reload stopped by pause() starts again only when load() runs doLoad().
     */
    override fun resume() {
        AdManager.logDebug("AddapptrRewardView resume()")
    }

    override fun show(): Boolean {
        AdManager.logDebug("AddapptrRewardView show()")
        return AATKit.showPlacement(placementId)
    }

    fun rewardListener(): GenericAdReward.RewardListener? {
        // GenericAdReward keeps only RewardListener values in listener, so any listener that was
        // set passes this cast.
        return listener as? GenericAdReward.RewardListener
    }

    private class RewardReceiver(placementId: Int, var listener: GenericAdReward.RewardListener?) : PlacementReceiver(
            placementId,
            "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_CLOSED",
            "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_REWARD_COMPLETE",
            "tv.zenbetix.advertiserlist.addapptr.action.AD_AVAILABLE",
            "tv.zenbetix.advertiserlist.addapptr.action.AD_NO_AVAILABLE"
    ) {
        override fun onPlacementEvent(action: String, placementId: Int) {
            // Each registered action maps to one call: AD_AVAILABLE passes a null view and
            // AD_NO_AVAILABLE passes the fixed error "-1 No ad". Other actions do nothing.
            when (action) {
                "tv.zenbetix.advertiserlist.addapptr.action.AD_AVAILABLE" -> listener?.onAdReady(null)
                "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_CLOSED" -> listener?.onClosed()
                "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_REWARD_COMPLETE" -> listener?.onRewarded(null)
                "tv.zenbetix.advertiserlist.addapptr.action.AD_NO_AVAILABLE" -> listener?.onLoadFailure("-1 No ad")
            }
        }
    }
}
