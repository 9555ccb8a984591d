/*
 * Builds a cascade ad from a list of aliases. createAd asks AdManager to load each alias, keeps
 * every non-null result keyed by alias, and wraps the whole map plus the alias list in an
 * interstitial or a banner cascade wrapper. Equality and hashing use the config type, the alias
 * and the alias list, so two providers with the same three values count as duplicates.
 */
package app.ads.contract.config

import android.content.Context
import ads.manager.AdManager
import androidx.lifecycle.LifecycleOwner
import tv.zenbetix.adsmanager.common.AdWaterfallBanner
import tv.zenbetix.adsmanager.common.AdWaterfallInterstitial
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

class AdWaterfall(val configType: String,
                  val alias: String,
                  val aliasArray: List<String>) : AdProvider {

    /**
     * The type reported to callers is always the configType given at construction.
     */
    override val adType: String
        get() = configType

    override fun createAd(context: Context, owner: LifecycleOwner): GenericAd {
        // A duplicate alias in aliasArray is loaded again and its later ad replaces the earlier
        // one in the map. The HashMap's iteration order does not follow aliasArray.
        val list = HashMap<String, GenericAd>()
        for (alias in aliasArray) {
            val ad: GenericAd? = AdManager.loadAd(context, owner, alias)
            if (ad != null) {
                list[alias] = ad
            }
        }
        // One loaded ad's kind decides the wrapper for the whole cascade; with no ad loaded, it is
        // a banner cascade that loads nothing.
        return if (list.values.firstOrNull() is GenericAdInterstitial) {
            AdWaterfallInterstitial(context, owner, aliasArray, list)
        } else AdWaterfallBanner(context, owner, aliasArray, list)
    }

    override fun toString(): String {
        return "Cascade $aliasArray"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdWaterfall) return false
        return configType == other.configType
                && alias == other.alias
                && aliasArray == other.aliasArray
    }

    /**
     * Mixes the same three fields that equals compares, so equal cascades hash alike. The list
     * hash depends on element order, so ["a","b"] and ["b","a"] are neither equal nor hashed
     * alike.
     */
    override fun hashCode(): Int {
        var result = configType.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + aliasArray.hashCode()
        return result
    }
}
