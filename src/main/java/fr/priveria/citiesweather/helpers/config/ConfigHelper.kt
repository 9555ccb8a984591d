/*
 * Looks up per-city settings from a bundled JSON resource by city code. with() keeps one shared
 * helper and a weak application-context reference; getConfig serves from an in-memory map and, on
 * a miss, if the context is still alive, parses the resource through RawHelper and merges all its
 * cities in.
 */
package fr.priveria.citiesweather.helpers.config

import android.content.Context
import com.google.gson.Gson
import java.lang.ref.WeakReference

class ConfigHelper private constructor() {

    data class CityConfig(val code: String, val rains: String?)
    private data class Configs(val version: String, val cities: List<CityConfig>)

    private val configs: Lazy<HashMap<String, CityConfig>> = lazy { HashMap<String, CityConfig>() }

    fun getConfig(code: String): CityConfig? {
        configs.value[code]?.let {
            return it
        }

        // Try to load the configs
        contextRef?.get()?.let{ context ->
                configs.value.putAll(Gson().fromJson(RawHelper().readConfig(context), Configs::class.java).cities.associateBy{ it.code })
        }
        // Null when there is no context or the city has no config
        return configs.value[code]
    }

    companion object {
        private var contextRef: WeakReference<Context>? = null
        private lateinit var configHelper: ConfigHelper

        fun with(context: Context): ConfigHelper {
            // The helper is rebuilt, with an empty map, only when no context is held or the held
            // one was collected; otherwise the same helper is returned.
            if(contextRef?.get() == null) {
                contextRef = WeakReference(context.applicationContext)
                configHelper = ConfigHelper()
            }

            return configHelper
        }
    }


}
