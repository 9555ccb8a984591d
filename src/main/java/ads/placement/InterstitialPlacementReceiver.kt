/*
 * Turns placement broadcasts for one placement into interstitial listener calls. Open and close
 * events pass through every time. Ready and no-ads results are reported only once between them.
 * While the listener is null, events are dropped.
 */
package ads.placement

import tv.zenbetix.adsmanager.common.GenericAdInterstitial.InterstitialListener

class InterstitialPlacementReceiver(
    var listener: InterstitialListener?,
    placementId: Int
) : PlacementReceiver(
    placementId,
    "tv.zenbetix.advertiserlist.addapptr.action.AD_AVAILABLE",
    "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_CLOSED",
    "tv.zenbetix.advertiserlist.addapptr.action.AD_NO_AVAILABLE",
    "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_OPENED"
) {
    override fun onPlacementEvent(action: String, placementId: Int) {
        when (action) {
            "tv.zenbetix.advertiserlist.addapptr.action.AD_AVAILABLE" -> if (!registered) {
                // Setting the base class's flag also makes any later register call return early
                // without adding filters.
                registered = true
                listener?.onAdReady(null)
            }
            "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_CLOSED" -> {
                listener?.onClosed()
            }
            "tv.zenbetix.advertiserlist.addapptr.action.AD_NO_AVAILABLE" -> if (!registered) {
                registered = true
                listener?.onLoadFailure("no ads available")
            }
            "tv.zenbetix.advertiserlist.addapptr.action.ACTION_AD_PLACEMENT_OPENED" -> {
                listener?.onOpened()
            }
        }
    }
}
