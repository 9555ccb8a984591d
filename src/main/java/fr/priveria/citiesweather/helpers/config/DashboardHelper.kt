/*
 * Keeps the ordered list of dashboard item ids in default shared preferences as a JSON array
 * string. getDashboardItems fills a process-wide cache on first use, falling back to a default
 * array resource when nothing is stored. The mutators copy the current list, write the changed
 * copy back and clear the cache so the next read reloads it.
 */
package fr.priveria.citiesweather.helpers.config

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.ixsadex.android.bordeaux.R
import org.json.JSONArray

object DashboardHelper {
    private const val KEY_DASHBOARD_JSON = "dashboard_settings_json"

    private val items = ArrayList<String>()

    private fun save(context: Context, list: List<String>) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_DASHBOARD_JSON, JSONArray(list).toString())
                .apply()
    }
    fun appendItem(context: Context, itemId: String)   {
        val list = ArrayList(getDashboardItems(context))
        list.add(itemId)

        save(context, list)
        items.clear()
    }

    fun getDashboardItems(context: Context): List<String> {
        synchronized(items) {
            // An empty cache means not yet loaded; a stored empty array also reads as empty, so
            // the defaults are used again.
            if (items.isEmpty()) {
                val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                val json = JSONArray(preferences.getString(KEY_DASHBOARD_JSON, "[]"))

                items.addAll((0 until json.length()).map { json.get(it).toString() })

                if (items.isEmpty()) {
                    items.addAll(context.resources.getStringArray(R.array.dashboard_init_keys))
                }
            }
        }

        // Returns the cache itself, not a copy, so a caller's list is emptied when the next
        // mutation clears it.
        return items
    }

    fun isEnabled(context: Context, itemId: String) : Boolean {
        return getDashboardItems(context).contains(itemId)
    }

    fun moveItem(context: Context, fromPosition: Int, toPosition: Int) {
        val list = getDashboardItems(context).toMutableList()
        // An out-of-range source index leaves everything untouched.
        val item = list.getOrNull(fromPosition) ?: return
        val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

        list.removeAt(fromPosition)
        list.add(toPosition, item)

        preferences
                .edit()
                .putString(KEY_DASHBOARD_JSON, JSONArray(list).toString())
                .apply()

        items.clear()
    }

    fun removeItem(context: Context, itemId: String)    {
        val list = ArrayList(getDashboardItems(context))
        list.remove(itemId)

        save(context, list)
        items.clear()
    }
}
