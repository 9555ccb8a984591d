/*
 * Abstract base that adds nothing to GenericAdBanner; it is the common parent of this package's
 * banner and native views.
 */
package tv.zenbetix.adsmanager.addapptr.ad

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.GenericAdBanner

abstract class AddapptrAdBannerObject(
    context: Context,
    owner: LifecycleOwner,
) : GenericAdBanner(context, owner)
