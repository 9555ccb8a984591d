/*
 * Contract for an object that builds a GenericAd tied to a lifecycle owner, or returns null, and
 * reports its ad type string.
 */
package app.ads.contract.config

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAd

interface AdProvider {

    fun createAd(context: Context, owner: LifecycleOwner): GenericAd?

    val adType: String
}
