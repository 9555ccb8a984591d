/*
 * Reads the bundled cities config raw resource into a UTF-8 string, returning null when any
 * exception occurs while opening or reading it.
 */
package fr.priveria.citiesweather.helpers.config

import android.content.Context
import android.content.res.Resources
import com.ixsadex.android.bordeaux.R

class RawHelper {
    private fun readFromRaw(context: Context, rawId: Int): String? {
        return try {
            val resources: Resources = context.resources
            resources.openRawResource(rawId).use { inputStream ->
                val data = ByteArray(inputStream.available())
                inputStream.read(data)
                String(data, Charsets.UTF_8)
            }

        } catch (e: Exception) {
            null
        }
    }

    fun readConfig(context: Context): String?   {
        return readFromRaw(context, R.raw.config_cities)
    }
}
