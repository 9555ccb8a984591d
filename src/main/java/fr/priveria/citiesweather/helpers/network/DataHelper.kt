/*
 * Gives each helper object its own list of change listeners. It also offers a pair of methods that
 * save and read strings under a key in the app's default shared preferences.
 */
package fr.priveria.citiesweather.helpers.network

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

open class DataHelper {

    /**
     * This is a plain list, so adding the same listener twice makes it notified twice, and
     * removeListener drops only one of the copies.
     */
    private val changeListeners: ArrayList<DataChangedListener> = ArrayList()

    /**
     * Listener that can be registered to update data when new ones are saved
     */
    interface DataChangedListener {
        fun onDataChanged(helper: DataHelper)
    }

    fun addListener(listener: DataChangedListener) {
        changeListeners.add(listener)
    }

    fun notifyDataChanged() {
        for (listener in changeListeners) {
            listener.onDataChanged(this)
        }
    }

    fun removeListener(listener: DataChangedListener) {
        changeListeners.remove(listener)
    }

    /**
     * Reads from the same default preferences that saveUrl writes to; a key that was never saved
     * yields null.
     */
    fun retrieveUrl(context: Context?, key: String): String? {
        val preferences: SharedPreferences? = PreferenceManager.getDefaultSharedPreferences(context?.applicationContext)
        return preferences?.getString(key, null)
    }

    fun saveUrl(context: Context, url:String, key:String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        preferences.edit().putString(key, url).apply()
    }

}
