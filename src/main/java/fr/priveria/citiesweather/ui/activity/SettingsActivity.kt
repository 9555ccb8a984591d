/*
 * Shows SettingsFragment in frag_container under a toolbar titled with the target city name, or
 * with the settings label when the intent has none. initViews sets up the toolbar and then places
 * the fragment, and a returning activity with request 101 and result 102 places it again.
 */
package fr.priveria.citiesweather.ui.activity

import android.content.Intent
import app.main.activity.BaseActivity
import app.main.base.BaseWeatherFragment
import app.settings.SettingsFragment
import com.ixsadex.android.bordeaux.R
import kotlinx.android.synthetic.main.activity_settings.*

class SettingsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_settings

    private fun showSettingsFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.frag_container, SettingsFragment(), null)
            commit()
        }
    }

    override fun initViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            val targetCityName = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
            setTitle(targetCityName ?: getString(R.string.menu_settings))
        }
        showSettingsFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // replace puts a new SettingsFragment instance in place of the current one, so the
        // settings screen is built again from scratch.
        if (requestCode == 101 && resultCode == 102) {
            showSettingsFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Settings")
    }
}
