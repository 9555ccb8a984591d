/*
 * Downloads the weather bulletin, stores each of its parts as a string in the default shared
 * preferences through DataHelper, and offers getters that read them back. updateBulletin queues
 * one request on the MeteoApplication. Its listener saves the fields and then notifies the
 * listeners registered on this object, which can call the getters for the new values. The maps are
 * kept as a JSON array and rebuilt into Carte objects by getListMaps.
 */
package fr.priveria.citiesweather.helpers.network

import android.content.Context
import android.util.Log

import app.main.activity.BaseActivity

import com.android.volley.Response
import com.google.gson.Gson
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.Bulletin
import com.ixsadex.android.datas.bean.Carte
import com.ixsadex.android.datas.parser.BulletinParser
import com.ixsadex.android.datas.volley.XMLGenericRequest

import fr.priveria.citiesweather.MeteoApplication

/**
 * Deals with the webservice call to retrieve the bulletin and stores it after parsing.
 */
object BulletinHelper : DataHelper() {

    private val TAG = "TAG-" + StationHelper::class.java.simpleName

    private val KEY_DATE_ISO_BULLETIN = "PREFS_KEY_DATE_ISO_BULLETIN"
    private val KEY_DATE_BULLETIN = "PREFS_KEY_DATE_BULLETIN"
    private val KEY_TIME_BULLETIN = "PREFS_KEY_TIME_BULLETIN"
    private val KEY_DATA_BULLETIN = "PREFS_KEY_DATA_BULLETIN"
    private val KEY_IMAGES_BULLETIN = "PREFS_KEY_IMAGES_BULLETIN"
    private val KEY_MAPS_BULLETIN = "KEY_MAPS_BULLETIN"

    /**
     * Refers to the last request built by updateBulletin; an earlier one still in flight can no
     * longer be cancelled from here.
     */
    var rqBulletin: XMLGenericRequest<Bulletin>? = null

    fun getDataBulletin(context: Context): String? {
        return retrieveUrl(context, KEY_DATA_BULLETIN)
    }

    fun getDateBulletin(context: Context): String? {
        return retrieveUrl(context, KEY_DATE_BULLETIN)
    }

    fun getDateISOBulletin(context: Context): String? {
        return retrieveUrl(context, KEY_DATE_ISO_BULLETIN)
    }

    fun getTimeBulletin(context: Context): String? {
        return retrieveUrl(context, KEY_TIME_BULLETIN)
    }

    fun getFormattedDateBulletin(context: Context): String? {
        // Reads the date and time keys separately and joins them with a single space.
        return retrieveUrl(context, KEY_DATE_BULLETIN) + " " + retrieveUrl(context, KEY_TIME_BULLETIN)
    }

    /**
     * Returns maps parsed from the stored json string.
     */
    fun getListMaps(context: Context?): List<Carte> {
        // With nothing stored yet, the fallback "[]" gives an empty list. The anonymous TypeToken
        // subclass keeps the List<Carte> element type that erasure would otherwise lose, so Gson
        // builds Carte objects rather than maps.
        return Gson().fromJson(retrieveUrl(context, KEY_MAPS_BULLETIN) ?: "[]",
                object : com.google.gson.reflect.TypeToken<List<Carte>>(){}.type)
    }

    /**
     * Updates bulletin and stores parsed datas.
     */
    fun updateBulletin(context: Context) {
        // this checkup is necessary because THIS application must be casted to send the request
        if (context is MeteoApplication) {
            rqBulletin = XMLGenericRequest(
                    WebserviceUrlBuilder.getInstance(context).getBulletinUrl(),
                    BulletinParser(),
                    object : XMLGenericRequest.CustomListener<Bulletin> {
                        override fun onResponse(bulletin: Bulletin?) {
                            bulletin?.let {
                                // Each text field is saved only when present, so a missing one
                                // keeps the value from an earlier bulletin, while the maps key is
                                // rewritten on every response.
                                bulletin.dateIso?.let { saveUrl(context, it, KEY_DATE_ISO_BULLETIN) }
                                bulletin.date?.let { saveUrl(context, it, KEY_DATE_BULLETIN) }
                                bulletin.heure?.let { saveUrl(context, it, KEY_TIME_BULLETIN) }
                                bulletin.texte?.let { saveUrl(context, it, KEY_DATA_BULLETIN) }
                                saveUrl(context, Gson().toJson(bulletin.listCartes), KEY_MAPS_BULLETIN)
                                // Called after all the saves. apply updates the in-memory
                                // preferences at once, so listeners reading through the getters
                                // see the new bulletin.
                                notifyDataChanged()
                            }
                        }

                        override fun onResponseUpdate(bulletin: Bulletin?) {
                            onResponse(bulletin)
                        }
                    },
                    Response.ErrorListener { error ->
                        Log.w(TAG, error.toString())
                    })
            context.addRequest(rqBulletin!!)
        }
    }

    /**
     * Stops any running update
     */
    fun cancelUpdateBulletin(activity: BaseActivity) {
        rqBulletin?.cancel()
    }
}
