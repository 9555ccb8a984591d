/*
 * Fetches the station's latest graph data and keeps two URLs from it, the webcam image and the
 * day's temperature graph, in the default shared preferences. updateGraphes queues one request on
 * the MeteoApplication. Its listener saves whichever URLs are present and then notifies the
 * listeners registered on this object, which read them back through the two getters.
 * cancelUpdateGraphes stops the last request stored in rqStation.
 */
package fr.priveria.citiesweather.helpers.network

import android.content.Context
import android.util.Log

import app.main.activity.BaseActivity

import com.android.volley.Response
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.GraphesStation
import com.ixsadex.android.datas.parser.GraphesStationParser
import com.ixsadex.android.datas.volley.XMLGenericRequest

import fr.priveria.citiesweather.MeteoApplication

/**
 * Deals with the webservice call to retrieve last graphs of the station.
 */
object StationHelper : DataHelper() {

    private val TAG = "TAG-" + StationHelper::class.java.simpleName

    private val KEY_URL_WEBCAM = "PREFS_STATION_KEY_URL_WEBCAM"
    private val KEY_URL_TEMPERATURE_DAY = "PREFS_STATION_KEY_URL_TEMPERATURE_DAY"

    var rqStation: XMLGenericRequest<GraphesStation>? = null

    /**
     * Gets URL for webcam
     */
    fun getUrlWebcam(context: Context): String? {
        return retrieveUrl(context, KEY_URL_WEBCAM)
    }

    /**
     * Gets URL for the temperature of the day
     */
    fun getUrlTemperature(context: Context): String? {
        return retrieveUrl(context, KEY_URL_TEMPERATURE_DAY)
    }

    /**
     * Updates graphs and stores the URL of each.
     */
    fun updateGraphes(activity: BaseActivity) {
        // Passes the application context rather than the activity, because the update only
        // proceeds for a MeteoApplication context.
        updateGraphes(activity.applicationContext)
    }

    fun updateGraphes(context: Context) {
        // Any other context returns without sending a request or writing a log entry.
        if (context is MeteoApplication) {
            // The code_ws resource text is appended directly to the base URL with no separator
            // added.
            rqStation = XMLGenericRequest(
                    WebserviceUrlBuilder.getInstance(context).getGraphesStationUrl() + context.getString(R.string.code_ws),
                    GraphesStationParser(),
                    object : XMLGenericRequest.CustomListener<GraphesStation> {
                        override fun onResponse(station: GraphesStation?) {
                            station?.let {
                                // A missing URL keeps its earlier stored value; listeners are
                                // notified even when neither URL was present.
                                station.urlWebcam?.let { saveUrl(context, it, KEY_URL_WEBCAM) }
                                station.urlTemperatureDay?.let { saveUrl(context, it, KEY_URL_TEMPERATURE_DAY) }
                                notifyDataChanged()
                            }
                        }

                        override fun onResponseUpdate(station: GraphesStation?) {
                            onResponse(station)
                        }
                    },
                    Response.ErrorListener { error ->
                        Log.w(TAG, error.toString())
                    })
            context.addRequest(rqStation!!)
        }
    }

    /**
     * Stops any running update
     */
    fun cancelUpdateGraphes(activity: BaseActivity) {
        rqStation?.cancel()
    }

}
