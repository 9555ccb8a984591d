/*
 * Acts as the AATKit delegate and turns selected ad events into local broadcasts. Each broadcast
 * carries only the placement id, under one shared extra key. The events for VAST ads, ad rules,
 * showing empty and unknown bundle id are only logged. Components listening through
 * LocalBroadcastManager learn of availability, open, close and reward events by their action
 * strings.
 */
package ads.addapptr

import ads.manager.AdManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.BannerPlacementLayout
import com.taltator.addapptr.ad.VASTAdData

class AddApptrBroadcastDelegate(context: Context) : AATKit.Delegate {

    /**
     * The application context is held so that an Activity passed in is not retained by the
     * delegate.
     */
    private val appContext: Context = context.applicationContext

    /**
     * LocalBroadcastManager delivers only inside this app's process, so receivers must register
     * through the same manager with the matching action string.
     */
    private fun broadcastPlacementEvent(actionName: String, placementId: Int) {
        val intent = Intent(actionName)
                .apply {
                    // Receivers must read the placement id with this exact key; it is the only
                    // extra sent.
                    putExtra("tv.zenbetix.advertiserlist.addapptr.extra.PLACEMENT_ID", placementId)
                }
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    override fun aatkitHaveAd(placementId: Int) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitHaveAd() called with: placementId = [$placementId]")
        broadcastPlacementEvent("tv.zenbetix.advertiserlist.addapptr.action.AD_AVAILABLE", placementId)
    }

    /**
     * The banner view itself is not broadcast, so receivers must get the layout some other way,
     * using the placement id.
     */
    override fun aatkitHaveAdForPlacementWithBannerView(placementId: Int, bannerView: BannerPlacementLayout) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitHaveAdForPlacementWithBannerView() called with: placementId = [$placementId], bannerView = [$bannerView]")
        broadcastPlacementEvent("tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_NEW_LAYOUT_FOR_PLACEMENT", placementId)
    }

    /**
     * No broadcast is sent for VAST ads; they are only logged.
     */
    override fun aatkitHaveVASTAd(placementId: Int, data: VASTAdData) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitHaveVASTAd() called with: placementId = [$placementId], data = [$data]")
    }

    override fun aatkitNoAd(placementId: Int) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitNoAd() called with: placementId = [$placementId]")
        broadcastPlacementEvent("tv.zenbetix.advertiserlist.addapptr.action.AD_NO_AVAILABLE", placementId)
    }

    override fun aatkitObtainedAdRules(fromTheServer: Boolean) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitObtainedAdRules() called with: fromTheServer = [$fromTheServer]")
    }

    /**
     * AATKit pausing the app for an ad is reported as the placement being opened.
     */
    override fun aatkitPauseForAd(placementId: Int) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitPauseForAd() called with: placementId = [$placementId]")
        broadcastPlacementEvent("tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_OPENED", placementId)
    }

    /**
     * Resuming after the ad is reported as the placement being closed.
     */
    override fun aatkitResumeAfterAd(placementId: Int) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitResumeAfterAd() called with: placementId = [$placementId]")
        broadcastPlacementEvent("tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_CLOSED", placementId)
    }

    /**
     * An empty showing is only logged and produces no broadcast.
     */
    override fun aatkitShowingEmpty(placementId: Int) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitShowingEmpty() called with: placementId = [$placementId]")
    }

    override fun aatkitUnknownBundleId() {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitUnknownBundleId() called")
    }

    /**
     * This is the only event that signals a reward to listeners.
     */
    override fun aatkitUserEarnedIncentive(placementId: Int) {
        AdManager.logDebug("AddApptrBroadcastDeleg aatkitUserEarnedIncentive() called with: placementId = [$placementId]")
        broadcastPlacementEvent("tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_REWARD_COMPLETE", placementId)
    }
}
