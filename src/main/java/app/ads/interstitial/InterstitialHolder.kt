/*
 * Process-wide slot for the current interstitial, held weakly so that this slot alone does not
 * keep the ad alive.
 */
package app.ads.interstitial

import java.lang.ref.WeakReference
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

internal object InterstitialHolder {
    var currentAd: WeakReference<GenericAdInterstitial>? = null
}
