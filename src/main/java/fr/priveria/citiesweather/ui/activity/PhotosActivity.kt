/*
 * Opens a photo slideshow titled with the city name from the intent, passing the intent's position
 * extra to SlideshowFragment as an argument.
 */
package fr.priveria.citiesweather.ui.activity

import android.os.Bundle

import androidx.fragment.app.commit

import app.main.activity.BaseActivity
import app.main.base.BaseWeatherFragment
import app.photos.SlideshowFragment

import com.ixsadex.android.bordeaux.R

import kotlinx.android.synthetic.main.activity_detail.*

class PhotosActivity : BaseActivity() {
    // This activity shares activity_detail with DetailActivity; that layout provides the toolbar
    // and frag_container used below.
    override fun getLayoutId() = R.layout.activity_detail

    override fun initViews() {
        setSupportActionBar(toolbar)
        // Affichage du bouton retour.
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
        }

        // Without a position extra, 0 is passed on to SlideshowFragment.
        val pos = intent.getIntExtra(BaseWeatherFragment.positionKey, 0)
        supportFragmentManager.commit {
            replace(R.id.frag_container, SlideshowFragment().apply {
                arguments = Bundle().apply { putInt(BaseWeatherFragment.positionKey, pos) }
            }, fragmentTag)
        }
    }
}
