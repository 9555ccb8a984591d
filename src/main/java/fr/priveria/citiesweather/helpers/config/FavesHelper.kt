/*
 * Keeps the user's favourite cities as an ordered id-to-name map in default shared preferences. A
 * JSON array of ids gives the order, and one prefixed key per id holds the name. getFaves loads a
 * process-wide cache on first use, migrating once from the older separator-joined keys. Otherwise
 * it adds the app's own city ahead of the stored ones when that city is missing and the app is not
 * generic. Mutators copy the map, save it and clear the cache to force a reload.
 */
package fr.priveria.citiesweather.helpers.config

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.helpers.app.CityHelper
import org.json.JSONArray
import java.util.LinkedList

object FavesHelper {
    private const val KEY_FAVORITES_JSON = "faves-json"
    private const val KEY_FAVORITE_PREFIX = "fave-"
    private const val KEY_OLD_FAVORITES = "cities-order"
    private const val KEY_OLD_FAVORITE_PREFIX = "city-"
    private const val KEY_HAS_MIGRATE = "faves_migration_done"
    private const val FAVES_SEPARATOR = "_%_"
    private val faveRegSeparator : Regex =  Regex(FAVES_SEPARATOR)

    /**
     * Insertion order is the display order; empty means not loaded yet.
     */
    private val items = LinkedHashMap<String, String>()

    private fun save(context: Context, map: Map<String, String>)   {
        val editor = PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()

        for ((key, value) in map) {
            editor.putString("$KEY_FAVORITE_PREFIX$key", value)
        }
        // Only ids present in the map are listed; name keys of removed ids stay in preferences but
        // are no longer read.
        editor.putString(KEY_FAVORITES_JSON, JSONArray(map.keys).toString())

        editor.apply()
    }

    fun appendItem(context: Context, cityId: String, cityName: String)   {
        val map = LinkedHashMap(getFaves(context))
        map[cityId] = cityName

        save(context, map)
        items.clear()
    }

    fun getExpertFavesCount(context: Context) : Int  {
        val faves = getFaves(context)

        if (faves.isEmpty())  {
            return 0
        }

        return faves.entries.count{ CityHelper.isExpertisedId(it.key) }
    }

    fun getFaves(context: Context?): Map<String, String>    {
        context ?: run {
            return mapOf()
        }


        synchronized(items) {
            if (items.isEmpty()) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)

                if (!preferences.contains(KEY_HAS_MIGRATE))    {
                    // Build or legacy keys
                    val oldCities = (preferences.getString(KEY_OLD_FAVORITES, "") ?: "").split(FAVES_SEPARATOR)
                    if (oldCities.isNotEmpty()) {
                        oldCities.forEach {
                            val cityNameKey = preferences.getString("$KEY_OLD_FAVORITE_PREFIX$it", "") ?: ""
                            if (!TextUtils.isEmpty(cityNameKey)) {
                                // A legacy name value may carry extra separated parts; only the
                                // last part is kept as the city name.
                                val splitCompleteCityName = cityNameKey.split(FAVES_SEPARATOR)
                                items[it] = splitCompleteCityName.last()
                            }
                        }
                    }

                    // Writes the migrated map in the new format, then marks migration done so this
                    // branch runs once.
                    save(context, items)
                    preferences.edit().putBoolean(KEY_HAS_MIGRATE, true).apply()
                } else  {
                    // Retrieve faves from new keys
                    val json = JSONArray(preferences.getString(KEY_FAVORITES_JSON, "[]"))
                    val itemsList = (0 until json.length()).map { json.get(it).toString() }
                    val itemsIds = LinkedList<String>(itemsList)

                    val wsCode = context.getString(R.string.code_ws)
                    // Inserted before the stored ids, so the app's own city comes first when it is
                    // not yet listed.
                    if (!CityHelper.isGenericApp(context) && !itemsIds.contains(wsCode)) {
                        items[wsCode]= context.getString(R.string.city_name)
                    }

                    itemsIds.forEach { id ->
                        val name = preferences.getString("$KEY_FAVORITE_PREFIX$id", "")
                        // Ids whose name key is missing or empty are dropped from the result.
                        if (!TextUtils.isEmpty(name))   {
                            items[id] = name ?: ""
                        }
                    }
                }
            }
        }

        return items
    }

    fun getFavesCount(context: Context) : Int  {
        return getFaves(context).size
    }

    fun isFave(context: Context, cityId: String) : Boolean {
        return getFaves(context).containsKey(cityId)
    }

    fun moveItem(context: Context, fromPosition: Int, toPosition: Int) {
        val faves = getFaves(context)
        val itemsIds = faves.keys.toMutableList()
        // An out-of-range source index leaves the favourites untouched.
        val item = itemsIds.getOrNull(fromPosition) ?: return

        itemsIds.removeAt(fromPosition)
        itemsIds.add(toPosition, item)

        // The names are written with the ids: the base city's name is not stored until now.
        save(context, itemsIds.associateWith { faves.getValue(it) })
        items.clear()
    }

    fun removeItem(context: Context, cityId: String)    {
        val map = LinkedHashMap(getFaves(context))
        map.remove(cityId)

        save(context, map)
        items.clear()
    }
}
