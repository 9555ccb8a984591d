/*
 * Saves the notification switch in SettingsHelper, treating null or non-Boolean values as on, and
 * always accepts the change.
 */
package app.settings

import androidx.preference.Preference
import fr.priveria.citiesweather.helpers.config.SettingsHelper

object PushPreferenceChangeListener: Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        SettingsHelper.setPushEnabled(preference.context, newValue as? Boolean ?: true)
        return true
    }
}
