/*
 * Handles the location switch. When it is turned on without coarse location permission, the
 * hosting BaseActivity is asked to request that permission under its locationSettingsRequestCode.
 * The new value is then saved in SettingsHelper and the change is always accepted.
 */
package app.settings

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import app.main.activity.BaseActivity
import fr.priveria.citiesweather.helpers.config.SettingsHelper

class LocationPreferenceChangeListener(private val settingsFragment: SettingsFragment) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {

        // A null or non-Boolean value counts as on.
        val checked = newValue as? Boolean ?: true

        (settingsFragment.activity as? BaseActivity)?.apply {
            if (checked && ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(ACCESS_COARSE_LOCATION), this.locationSettingsRequestCode)
            }
        }
        // Saved right away, without waiting for the permission result.
        SettingsHelper.setLocationEnabled(preference.context, checked)

        return true
    }
}
