/*
 * Caches AATKit banner placements by name. Each placement is created on its first request with a
 * one-worker BannerConfiguration, and later calls for the same name return that same instance.
 */
package ads.addapptr

import ads.manager.AdManager
import com.taltator.addapptr.AATKit
import com.taltator.addapptr.BannerConfiguration
import com.taltator.addapptr.BannerPlacement

class AddApptrPlacementProvider {

    /**
     * The cache belongs to this provider instance, so a second provider would create its own
     * placements for the same names.
     */
    private val placements = HashMap<String, BannerPlacement>()

    fun getOrCreatePlacement(placementName: String): BannerPlacement {
        var placement = placements[placementName]
        if (placement == null) {
            val appConfiguration = BannerConfiguration().apply {
                numberOfWorkers = 1
            }
            placement = AATKit.createBannerPlacement(placementName, appConfiguration)
            placements[placementName] = placement
            AdManager.logDebug("AddapptrPlacementProvider $placementName is created")
        }
        return placement
    }

}
