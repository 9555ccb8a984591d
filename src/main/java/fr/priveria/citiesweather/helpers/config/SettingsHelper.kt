/*
 * Reads and writes user settings and account state in default shared preferences. A login, a
 * password and a validity timestamp in epoch milliseconds decide the account state: connected
 * means a non-empty login, and premium versus expired compares the validity with the current time.
 * Changes to account or push settings trigger side effects on ad playback and on push topic
 * subscriptions, and a launch counter gates ads.
 */
package fr.priveria.citiesweather.helpers.config

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ixsadex.android.bordeaux.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ads.manager.AdManager

object SettingsHelper {

    private val SP_LOGIN = "login"
    private val SP_PWD = "pwd"
    private val SP_VALIDITY = "validity"
    val LAUNCH_COUNT = "app_launch_count"

    private fun isPushEnabled(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean(context.getString(R.string.key_preferences_notifications), true)
    }

    fun getLogin(context: Context): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(SP_LOGIN, "") ?: ""
    }

    fun getPassword(context: Context): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getString(SP_PWD, "") ?: ""
    }

    /**
     * The value is zero when never set, which reads as expired for a connected user.
     */
    fun getValidity(context: Context): Long {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getLong(SP_VALIDITY, 0)
    }

    fun getValidityDate(context: Context): String {
        // The pattern is day/month/year in the device locale and time zone; an unset validity
        // formats as the date of epoch zero.
        val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        return dateFormat.format(Date(getValidity(context)))
    }

    fun isConnected(context: Context): Boolean {
        val login = getLogin(context)
        return !TextUtils.isEmpty(login)
    }

    /**
     * Only a connected user can be expired; a validity equal to the current time already counts as
     * expired, the opposite of the premium test.
     */
    fun isExpired(context: Context): Boolean {
        if (isConnected(context)) {
            return getValidity(context) <= System.currentTimeMillis()
        }

        return false
    }

    fun isPremium(context: Context): Boolean {
        if (isConnected(context)) {
            return getValidity(context) > System.currentTimeMillis()
        }

        return false
    }

    fun isLocationEnabled(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean(context.getString(R.string.key_preferences_location), true)
    }

    /**
     * A null context reads as off; the stored switch defaults to off, unlike location and push,
     * which default to on.
     */
    fun isLegacyHome(context: Context?) : Boolean  {
        if (context == null)    {
            return false
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean(context.getString(R.string.key_preferences_legacy_home), false)
    }

    fun logout(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences
                .edit()
                .remove(SP_LOGIN)
                .remove(SP_PWD)
                .remove(SP_VALIDITY)
                .apply()

        AdManager.pauseAll()
    }

    fun setLocationEnabled(context: Context, enabled: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences
                .edit()
                .putBoolean(context.getString(R.string.key_preferences_location), enabled)
                .apply()
    }

    fun setPushEnabled(context: Context, enabled: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences
                .edit()
                .putBoolean(context.getString(R.string.key_preferences_notifications), enabled)
                .apply()

        // The new value is applied before resubscribing; since apply() updates the in-memory
        // preferences at once, checkPushStatus reads the new value.
        checkPushStatus(context)
    }

    fun updateUserData(context: Context, login: String, password: String, validity: Long) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences
                .edit()
                .putString(SP_LOGIN, login)
                .putString(SP_PWD, password)
                .putLong(SP_VALIDITY, validity)
                .apply()

        // Ads resume only when the new validity is still in the future.
        if (isPremium(context))    {
            AdManager.resumeAll()
        }
    }

    // PUSH
    fun checkPushStatus(context: Context): Task<Void?> {
        return if (isPushEnabled(context)) {
            FirebaseMessaging.getInstance().subscribeToTopic("all")
            FirebaseMessaging.getInstance().subscribeToTopic("android")
            FirebaseMessaging.getInstance().subscribeToTopic(context.packageName)
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("android")
            FirebaseMessaging.getInstance().unsubscribeFromTopic(context.packageName)
        }
    }

    fun updateLaunchCount(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences
                .edit()
                .putInt(LAUNCH_COUNT, preferences.getInt(LAUNCH_COUNT, 0) + 1)
                .apply()
    }

    fun adsEnabled(context: Context?): Boolean {
        context?.let {
            // Ads need more than five recorded launches, i.e. from the sixth updateLaunchCount
            // call on, and a non-premium account; a null context gives false.
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(LAUNCH_COUNT, 0) > 5 && !isPremium(context)
        }

        return false
    }
}
