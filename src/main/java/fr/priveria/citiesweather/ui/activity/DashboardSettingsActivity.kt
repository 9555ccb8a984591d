/*
 * Hosts DashboardSettingsFragment on a settings screen with an up button. initViews makes the
 * toolbar the action bar and titles it with the settings string. It then places the fragment in
 * frag_container, and onResume reports the "Settings-Dashboard" screen on every resume.
 */
package fr.priveria.citiesweather.ui.activity

import androidx.fragment.app.commit

import app.main.activity.BaseActivity
import app.main.base.BaseWeatherFragment
import app.weather.ui.main.base.settings.DashboardSettingsFragment

import com.ixsadex.android.bordeaux.R

import kotlinx.android.synthetic.main.activity_settings.*

class DashboardSettingsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_settings

    override fun initViews() {
        setSupportActionBar(toolbar)
        // Affichage du bouton retour.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
            it.title = getString(R.string.menu_settings)
        }

        supportFragmentManager.commit {
            // replace removes whatever fragment the container already holds before adding the new
            // one.
            replace(R.id.frag_container, DashboardSettingsFragment(), null)
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Settings-Dashboard")
    }
}
