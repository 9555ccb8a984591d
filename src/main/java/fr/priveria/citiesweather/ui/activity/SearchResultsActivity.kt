/*
 * Runs a city search from the launching intent, either a text query or a latitude and longitude
 * pair, and sends an XML request through addRequest whose parsed Villes fill a RecyclerView. The
 * loader and the list swap visibility around each request. initViews must set the layout manager
 * before the first performSearch, and onNewIntent repeats the search for later intents. Tapping a
 * row reads the Ville stored in its tag and either opens DetailActivity or shows a dialog built
 * around MarketLinkListener.
 */
package fr.priveria.citiesweather.ui.activity

import android.app.AlertDialog
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.activity.BaseActivity
import app.main.base.BaseWeatherFragment
import com.android.volley.Request
import com.android.volley.Response
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.Ville
import com.ixsadex.android.datas.bean.Villes
import com.ixsadex.android.datas.parser.VillesParser
import com.ixsadex.android.datas.volley.XMLGenericRequest
import kotlinx.android.synthetic.main.search_main.*
import kotlinx.android.synthetic.main.search_result_item.view.*

class SearchResultsActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.search_main

    
    // Chooses the URL by intent action; any other action leaves the URL null, so no request is
    // sent and the views keep their current state, which after initViews means the loader stays
    // visible.
    private fun performSearch(intent: Intent) {
        val url: String?

        if (Intent.ACTION_SEARCH == intent.action) {
            // The !! throws a NullPointerException if an ACTION_SEARCH intent carries no query
            // extra.
            var query = intent.getStringExtra(SearchManager.QUERY)!!
            // The lowercased query feeds both the title and the URL, so "Nice" is searched and
            // shown as "nice".
            query = query.lowercase()
            supportActionBar?.apply {
                setTitle("Recherche $query")
            }
            url = WebserviceUrlBuilder.getInstance(this).getRechercheVilleUrl(query)
        } else if ("latitude" == intent.action) {
            // Search by position: the action carries the coordinates as extras
            val latitude = intent.getDoubleExtra("latitude", 0.0)
            val longitude = intent.getDoubleExtra("longitude", 0.0)
            url = WebserviceUrlBuilder.getInstance(this).getRechercheVilleUrl(latitude, longitude)
        } else {
            url = null
        }

        if (url != null) {
            val listener = object : XMLGenericRequest.CustomListener<Villes> {
                override fun onResponse(villes: Villes?) {
                    if (villes != null) {
                        // A new search replaces the count: 3 cities give "3 résultats".
                        searchRes.text = "${villes.villes.size} résultats"
                        search_loader.visibility = View.GONE
                        search_recycler.visibility = View.VISIBLE
                        search_recycler.adapter = SearchResultAdapter(villes.villes)
                    }
                    // Checked after the block above: an empty list keeps the hidden loader and the
                    // empty adapter but replaces "0 résultats" with "Aucun résultat", while a null
                    // result leaves the loader visible and the list hidden.
                    if (villes == null || villes.villes.isEmpty()) {
                        searchRes.text = "Aucun résultat"
                    }
                }

                // Update callbacks are ignored; only onResponse changes the screen.
                override fun onResponseUpdate(response: Villes?) {

                }
            }
            // A failed request only shows a toast, so the loader stays visible and the list stays
            // hidden.
            val errorListener = Response.ErrorListener { error ->
                Toast.makeText(this@SearchResultsActivity, getString(R.string.error_loading), Toast.LENGTH_SHORT).show()
            }
            // Hiding the list before each request keeps the results of an earlier search out of
            // view while a new one from onNewIntent loads.
            search_recycler.visibility = View.GONE
            search_loader.visibility = View.VISIBLE
            val request: Request<*> = XMLGenericRequest(url, VillesParser(), listener, errorListener)
            // Tagging with the activity gives the request a key that Volley's
            // RequestQueue.cancelAll(tag) can match.
            request.tag = this
            addRequest(request)
        }
    }

    override fun initViews() {
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }

        search_loader.visibility = View.VISIBLE
        search_recycler.visibility = View.GONE
        search_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        performSearch(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_search, menu)
        // If the menu has no action_search item, the SearchView is left unconfigured.
        val item = menu.findItem(R.id.action_search)

        item?.let {
            with(it.actionView as SearchView) {
                val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
                // Get the SearchView and set the searchable configuration
                val searchableInfo = searchManager.getSearchableInfo(ComponentName(this@SearchResultsActivity, SearchResultsActivity::class.java))
                // The searchable info points at this activity, so a query submitted here comes
                // back as an ACTION_SEARCH intent that performSearch handles.
                setSearchableInfo(searchableInfo)
                setIconified(false)
                // Prefills the field with the query extra of the activity's intent; a position
                // search has none, so the query is null.
                setQuery(this@SearchResultsActivity.intent.getStringExtra(SearchManager.QUERY), false)
                // Dropping focus keeps the expanded field showing the query without making it the
                // input target.
                isFocusable = false
                clearFocus()
            }
        }
        return true
    }

    // Each later intent delivered to this activity reruns performSearch under the same action
    // rules.
    public override fun onNewIntent(intent: Intent) {
        performSearch(intent)
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Search")
    }

    inner class SearchResultAdapter(private val items: List<Ville>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ResultViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.search_result_item, parent, false)
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val resultHolder = holder as ResultViewHolder
            val item = items[position]

            with(resultHolder.itemView) {
                with(menu_item_txtName) {
                    // A recycled row gets its new text: "Paris" and "75000" give "Paris (75000)".
                    text = "${item.nomVille} (${item.codePostal})"
                }
                
            }
            // The tag carries the Ville to ResultViewHolder.onClick, which reads it back from the
            // clicked view.
            resultHolder.itemView.tag = items[position]
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    private inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            // Each holder registers its listener once at creation; the city is read from the tag
            // at click time, so rebinding a recycled row needs no new listener.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            val ville = v.tag as Ville
            // If either site field is null the detail opens directly; only a city with both idSite
            // and nomSite set gets the dialog.
            if (ville.idSite == null || ville.nomSite == null) {
                openDetail(this@SearchResultsActivity, ville)
            } else {
                showExpertDialog(this@SearchResultsActivity, ville)
            }
        }

    }

    companion object {
        @JvmStatic fun openDetail(activity: SearchResultsActivity, ville: Ville) {
            // DetailActivity receives the city id and name under the BaseWeatherFragment keys.
            val i = Intent(activity, DetailActivity::class.java)
            i.putExtra(BaseWeatherFragment.targetCityKey, ville.id)
            i.putExtra(BaseWeatherFragment.targetCityNameKey, ville.nomVille)
            activity.startActivity(i)
        }

        private fun showExpertDialog(activity: SearchResultsActivity, ville: Ville) {
            // Only the positive button runs MarketLinkListener inside the try; the negative
            // button, labelled with the app name, takes MarketLinkListener(1, activity, ville) as
            // its listener directly.
            AlertDialog.Builder(activity)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(R.string.search_ville_expert_title)
                .setMessage(activity.getString(R.string.search_ville_expert_msg, ville.nomVille))
                .setPositiveButton(R.string.search_ville_expert_ok, DialogInterface.OnClickListener { dialog, which ->
                    // MarketLinkListener opens the store page of the city's app; startActivity throws
                    // ActivityNotFoundException when no installed app handles the market: URI.
                    try {
                        MarketLinkListener(0, activity, ville).onClick(dialog, which)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity, "Impossible de trouver l'application dans GooglePlay", Toast.LENGTH_LONG).show()
                    }
                })
                .setNegativeButton(
                    activity.getString(
                        R.string.search_ville_expert_cancel,
                        activity.getString(R.string.app_name)
                    ),
                    MarketLinkListener(1, activity, ville)
                )
                .create()
                .show()
        }
    }
}
