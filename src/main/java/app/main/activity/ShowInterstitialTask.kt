/*
 * Runnable posted by trackScreen that loads one interstitial ad. It returns at once if the
 * activity is destroyed, then destroys and clears any ad held in InterstitialHolder. Unless
 * AdManager is active, which is logged as ad-free mode, it loads the ad configured under
 * ads_conf_interstitial_alias and keeps it only if it is a GenericAdInterstitial. A kept ad is
 * held weakly in InterstitialHolder and loaded with a forwarder to the shared BaseActivity
 * listener, which updates the pacing state.
 */
package app.main.activity

import ads.manager.AdManager
import app.ads.interstitial.AdCallbackForwarder
import app.ads.interstitial.InterstitialHolder
import com.ixsadex.android.bordeaux.R
import java.lang.ref.WeakReference
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

class ShowInterstitialTask internal constructor(private val activity: BaseActivity) : Runnable {

    override fun run() {
        if (activity.destroyed) return
        val adIdRaw = activity.getString(R.string.ads_conf_interstitial_alias)
        val listener = BaseActivity.interstitialListener
        var ad: GenericAdInterstitial? = null

        InterstitialHolder.currentAd?.get()?.destroy()
        InterstitialHolder.currentAd?.clear()

        /* Create ad */
        if (AdManager.isActive) {
            AdManager.logError("InterstitialPresenter AdsManager working in AdFree mode")
        } else {
            if (adIdRaw == null) {
                ad = null
            } else {
                val loaded: GenericAd? = AdManager.loadAd(activity, activity, adIdRaw)
                loaded?.setIndex(-1)
                ad = if (loaded is GenericAdInterstitial) loaded else null
            }
        }
        /* End create ad */
        if (ad != null) {
            InterstitialHolder.currentAd = WeakReference(ad)
            ad.listener = AdCallbackForwarder(ad, true, listener)
            ad.load()
        }
    }
}
