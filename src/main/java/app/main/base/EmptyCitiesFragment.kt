/*
 * Screen shown when no cities are saved, offering a city search and a geolocation button. Pressing
 * Enter in the city field starts SearchResultsActivity with an ACTION_SEARCH intent that carries
 * the typed text under SearchManager.QUERY. The button asks MainActivity for the location
 * permission.
 */
package app.main.base

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.imageloader.ViewIds
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.ui.activity.SearchResultsActivity

class EmptyCitiesFragment : BaseWeatherFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_empty_cities

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(ViewIds.et_city).setOnKeyListener { v, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // When the fragment is detached, no search starts, but Enter is still consumed.
                activity?.let { context->
                    val editText = view.findViewById<EditText>(ViewIds.et_city)
                    val query = editText.text.toString()
                    val searchIntent = Intent(context, SearchResultsActivity::class.java)
                    searchIntent.action = Intent.ACTION_SEARCH
                    searchIntent.putExtra(SearchManager.QUERY, query)
                    context.startActivity(searchIntent)
                }
                true
            } else {
                false
            }
        }

        // With as?, the click does nothing when the host isn't a MainActivity or the fragment is
        // detached.
        view.findViewById<Button>(ViewIds.btn_geoloc).setOnClickListener {
            (activity as? MainActivity)?.requestLocationPermission()
        }
    }
}
