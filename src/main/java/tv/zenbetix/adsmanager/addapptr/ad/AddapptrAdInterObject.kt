/*
 * Abstract base that adds nothing to GenericAdInterstitial; it is the common parent of this
 * package's interstitial view.
 */
package tv.zenbetix.adsmanager.addapptr.ad

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

abstract class AddapptrAdInterObject(
    context: Context,
    owner: LifecycleOwner,
) : GenericAdInterstitial(context, owner)
