/*
 * Holds the inputs that AdManager.init reads: the controllers to initialise, the JSON that maps
 * keys to providers and waterfalls, the active and autoLoad flags, and consent.
 */
package ads.manager

import android.content.Context
import app.ads.consent.PermissionState
import app.ads.contract.ImageLoader
import app.ads.contract.config.AdController

class AdConfig(
        val providers: Array<AdController>,
        val active: Boolean,
        val autoLoad: Boolean,
        val logEnabled: Boolean,
        val timeout: Int,
        val context: Context,
        val configJson: String?,
        val imageLoader: ImageLoader? = null,
        val consentGiven: Boolean,
        val permissionState: PermissionState
)
