/*
 * Listens on the local broadcast bus for a fixed set of actions. It forwards an event to the
 * subclass only when the intent carries this receiver's placement id. Each action gets its own
 * filter.
 */
package ads.placement

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

abstract class PlacementReceiver(
    var placementId: Int,
    vararg action: String
) : BroadcastReceiver() {
    private val intentFilters: List<IntentFilter> = action.map { IntentFilter(it) }
    private val actions: List<String> = action.toList()

    var registered = false
    var destroyed = false

    fun register(context: Context) {
        // register never sets the flag itself; only subclasses do.
        if (registered) return
        for (filter in intentFilters) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter)
        }
    }

    fun unregister(context: Context) {
        // This removes the receiver from every filter it was registered with.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.also {
            // A missing placement extra reads as -1, so it matches only a receiver whose
            // placementId is -1.
            if ((it.action ?: "") in actions &&
                placementId == it.getIntExtra("tv.zenbetix.advertiserlist.addapptr.extra.PLACEMENT_ID", -1)
                ) {
                onPlacementEvent(it.action as String, placementId)
            }
        }
    }

    abstract fun onPlacementEvent(action: String, placementId: Int)
}
