/*
 * Shows forecast details for the city named in the launching intent, and lets the user toggle the
 * city as a favorite and switch between list and detail views from the menu. initViews picks one
 * of three fragments from the intent extras, and the mode actions act on whichever of them
 * currentFragment returns. listMode is the state shared between onOptionsItemSelected and
 * onPrepareOptionsMenu. Each mode change sets it and calls invalidateOptionsMenu, so the rebuilt
 * menu offers only the other mode. Favorite status is not kept in a field; it is read from
 * FavesHelper each time the menu is prepared.
 */
package fr.priveria.citiesweather.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.commit

import app.main.activity.BaseActivity
import app.main.base.BaseWeatherFragment
import app.forecast.TordetecDetailFragment
import app.forecast.TordetecFragment
import app.forecast.ExpertForecastFragment

import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.PrevisionAutoJour

import fr.priveria.citiesweather.helpers.config.FavesHelper

import android.widget.Toast

import kotlinx.android.synthetic.main.activity_detail.*

class DetailActivity : BaseActivity() {

    // Selects which mode action onPrepareOptionsMenu shows: false shows action_mode_list and true
    // shows action_mode_detail.
    private var listMode: Boolean = false

    override fun getLayoutId() = R.layout.activity_detail

    override fun initViews() {
        setSupportActionBar(toolbar)
        // Affichage du bouton retour.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
        }

        // These extras can be null if the intent lacks them; they are passed on unchanged to
        // whichever fragment is built.
        val targetCity = intent.getStringExtra(BaseWeatherFragment.targetCityKey)
        val targetCityName = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
        // The expert flag takes precedence: when it is set, the position extra is ignored and
        // ExpertForecastFragment is shown.
        if (intent.getBooleanExtra(BaseWeatherFragment.targetCityExpertKey, false)) {
            supportFragmentManager.commit {
                replace(R.id.frag_container, ExpertForecastFragment.newInstance(targetCity), fragmentTag)
            }
        } else {
            // Any position extra that is not a PrevisionAutoJour, including a missing one (null),
            // falls through to TordetecFragment.
            when (val pos = intent.getSerializableExtra(BaseWeatherFragment.positionKey)) {
                is PrevisionAutoJour -> {
                    supportFragmentManager.commit {
                        // TordetecDetailFragment gets the city, the city name and the day object
                        // as arguments, under the same keys the intent used.
                        replace(R.id.frag_container, TordetecDetailFragment().apply {
                            arguments = Bundle().apply {
                                putString(BaseWeatherFragment.targetCityKey, targetCity)
                                putString(BaseWeatherFragment.targetCityNameKey, targetCityName)
                                putSerializable(BaseWeatherFragment.objectKey, pos)
                            }
                        }, fragmentTag)
                    }
                }
                else -> {
                    supportFragmentManager.commit {
                        replace(R.id.frag_container, TordetecFragment.newInstance(targetCity, targetCityName), fragmentTag)
                    }
                }
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.detail, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when(item?.itemId) {
            R.id.action_fave -> {
                val targetCity = intent.getStringExtra(BaseWeatherFragment.targetCityKey)
                val targetCityName = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
                // Calling invalidateOptionsMenu after appendItem makes onPrepareOptionsMenu query
                // FavesHelper again, so the fave action is hidden and unfave is shown.
                FavesHelper.appendItem(this, targetCity, targetCityName)
                Toast.makeText(this, getString(R.string.favorite_add, targetCityName), Toast.LENGTH_SHORT).show()
                invalidateOptionsMenu()
                true
            }
            R.id.action_unfave -> {
                val targetCity = intent.getStringExtra(BaseWeatherFragment.targetCityKey)
                val targetCityName = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
                // Removal is keyed by the city alone; the city name is used only in the toast.
                FavesHelper.removeItem(this, targetCity)
                Toast.makeText(this, getString(R.string.favorite_delete, targetCityName), Toast.LENGTH_SHORT).show()
                invalidateOptionsMenu()
                true
            }
            R.id.action_mode_list -> {
                // If the current fragment is neither ExpertForecastFragment nor TordetecFragment
                // (for example TordetecDetailFragment), listMode and the menu stay unchanged, but
                // the item is still reported as handled.
                when (val fragment = currentFragment) {
                    is ExpertForecastFragment -> {
                        listMode = true
                        fragment.showListMode()
                        invalidateOptionsMenu()
                    }
                    is TordetecFragment -> {
                        listMode = true
                        fragment.showListTab()
                        invalidateOptionsMenu()
                    }
                }
                true
            }
            R.id.action_mode_detail -> {
                when (val fragment = currentFragment) {
                    is ExpertForecastFragment -> {
                        listMode = false
                        fragment.showTordetecMode()
                        invalidateOptionsMenu()
                    }
                    is TordetecFragment -> {
                        listMode = false
                        fragment.showPagerTab()
                        invalidateOptionsMenu()
                    }
                }
                true
            }
            else -> {
                // Items not matched above are passed to BaseActivity's handling.
                super.onOptionsItemSelected(item)
            }
        }
    }


    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val targetCity = intent.getStringExtra(BaseWeatherFragment.targetCityKey)

        // Exactly one of the fave and unfave actions is visible, chosen by whether FavesHelper
        // lists this city key.
        if (FavesHelper.isFave(this, targetCity)) {
            menu?.findItem(R.id.action_fave)?.isVisible = false
            menu?.findItem(R.id.action_unfave)?.isVisible = true
        } else {
            menu?.findItem(R.id.action_fave)?.isVisible = true
            menu?.findItem(R.id.action_unfave)?.isVisible = false
        }

        // For example, after action_mode_list, listMode is true, so the list action is hidden and
        // action_mode_detail is shown.
        menu?.findItem(R.id.action_mode_list)?.isVisible = !listMode
        menu?.findItem(R.id.action_mode_detail)?.isVisible = listMode

        return super.onPrepareOptionsMenu(menu)
    }
}
