package app.weather.ui.main.base.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.helpers.config.DashboardHelper

/**
 * Chooses the dashboard tiles: one switch per key of dashboard_keys, titled from dashboard_titles.
 * Turning a switch on appends its key to the dashboard, turning it off removes it.
 */
class DashboardSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        val titles = resources.getStringArray(R.array.dashboard_titles)
        resources.getStringArray(R.array.dashboard_keys).forEachIndexed { index, key ->
            screen.addPreference(SwitchPreferenceCompat(context).apply {
                title = titles[index]
                isPersistent = false
                isChecked = DashboardHelper.isEnabled(context, key)
                setOnPreferenceChangeListener { _, checked ->
                    if (checked == true) DashboardHelper.appendItem(context, key) else DashboardHelper.removeItem(context, key)
                    true
                }
            })
        }
        preferenceScreen = screen
    }
}
