package ads.manager

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.ads.contract.ImageLoader
import app.ads.contract.config.AdController
import app.ads.contract.config.AdFactory
import app.ads.contract.config.AdProvider
import app.ads.contract.config.AdWaterfall
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tv.zenbetix.adsmanager.common.GenericAd

/**
 * The stored context is always the application context (see init), so this object holds no
 * activity.
 */
@SuppressLint("StaticFieldLeak")
object AdManager {

    /**
     * Maps config keys to parsed providers or waterfalls; it is cleared and rebuilt on every init.
     */
    val loadedConfig = HashMap<String, AdProvider>()

    // list of providers given in the params
    private val providers = HashMap<String, AdController>()

    // whether the providers are currently resumed
    var isActive: Boolean = false
        private set
    val isAdFree: Boolean
        get() = isActive

    // auto load providers or not
    var autoLoad: Boolean = false

    lateinit var context: Context

    // LOG
    var logEnabled = false
    internal var imageLoader: ImageLoader? = null

    // if user consent is given or not
    var consentGiven: Boolean = false


    fun logDebug(message: String) {
        // no output
    }

    fun log(message: String) = logDebug(message)

    fun logError(message: String) {
        // no output
    }

    fun init(adConfig: AdConfig) {
        this.context = adConfig.context.applicationContext
        this.logEnabled = adConfig.logEnabled
        this.autoLoad = adConfig.autoLoad
        this.imageLoader = adConfig.imageLoader
        this.consentGiven = adConfig.consentGiven

        val prefFileName = context.packageName + "_preferences"
        context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

        adConfig.providers.forEach { provider ->
            provider.init(context)

            if (adConfig.autoLoad) {
                provider.load()
            }

            // Providers are keyed by providerId, so a later provider with the same providerId
            // replaces the earlier one in the map, after both were initialised and possibly
            // loaded.
            providers[provider.providerId] = provider
        }

        val configJson = adConfig.configJson
        loadedConfig.clear()

        var activeStateChanged = false
        // Providers are resumed while the config is parsed and paused again afterwards if this
        // call resumed them.
        if (!isActive) {
            activeStateChanged = true
            resumeAll()
        }

        if (configJson != null) {
            try {
                val config = JSONObject(configJson)
                config.keys().forEach { key ->
                    logDebug("Deal with $key")
                    val tag = config.get(key)
                    when (tag) {
                        is JSONObject -> {
                            logDebug("$key is a Provider")
                            val providerId = tag.optString("providerId")
                            // providerId is looked up against the providers' ids, so it must
                            // match an AdController's providerId.
                            val factory: AdFactory? = providers[providerId]
                            if (factory != null) {
                                this.loadedConfig[key] = factory.parse(tag.getJSONObject("providerData"))
                            } else {
                                logError("adProvider $providerId not found")
                            }
                        }
                        is JSONArray -> {
                            // A non-string entry is read as its text, which names no key.
                            val list = List(tag.length()) { tag.optString(it) }
                            // The first entry must name a key parsed earlier in the iteration;
                            // otherwise, as for an empty array, no waterfall is stored for this key.
                            val provider = list.firstOrNull()?.let { this.loadedConfig[it] }
                            if (provider != null) {
                                this.loadedConfig[key] = AdWaterfall(provider.adType, key, list)
                            } else {
                                logError("${list.firstOrNull()} not found in loadedConfig")
                            }
                        }
                        else -> {
                            logError("unknown tag $tag for key $key")
                        }
                    }
                }

            } catch (e: JSONException) {
                logError("error while parsing the given config $e")
            }
        } else {
            // With no config, loadedConfig stays empty and every loadAd returns null.
            logError("config can not be null")
        }

        if (activeStateChanged) {
            pauseAll()
        }

        // After the temporary toggle, active is back at its value from before init, so this brings
        // the final state to adConfig.active.
        if (adConfig.active != isActive) {
            if (adConfig.active)
                resumeAll()
            else
                pauseAll()
        }
    }

    fun loadAd(context: Context, lifecycleOwner: LifecycleOwner, key: String?): GenericAd? {
        // A null or unknown key returns null and creates no ad.
        return loadedConfig[key]?.createAd(context, lifecycleOwner)
    }

    fun resumeAll() {
        isActive = true
        providers.forEach { it.value.show() }
    }


    fun pauseAll() {
        isActive = false
        providers.forEach { it.value.release() }
    }

}
