package fr.priveria.citiesweather.helpers.network

import android.content.Context
import android.util.Log

import app.main.activity.BaseActivity

import com.android.volley.Response
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.Photos
import com.ixsadex.android.datas.parser.PhotosParser
import com.ixsadex.android.datas.volley.XMLGenericRequest

import fr.priveria.citiesweather.MeteoApplication

/**
 * Deals with the webservice call to retrieve the latest photos.
 */
object PhotosHelper : DataHelper() {

    private val TAG = "TAG-" + PhotosHelper::class.java.simpleName

    private val KEY_URL_FIRST_PIC = "PREFS_PHOTOS_KEY_URL_FIRST_PIC"

    var rqPics: XMLGenericRequest<Photos>? = null

    /**
     * Retrieves URL for the first picture
     */
    fun getUrlFirstPic(context: Context): String? {
        return retrieveUrl(context, KEY_URL_FIRST_PIC)
    }

    /**
     * Updates photos and stores the URL of the first one.
     */
    fun updatePics(activity: BaseActivity) {
        // Passes the application context, which is the one that can pass the MeteoApplication
        // check below.
        updatePics(activity.applicationContext)
    }

    fun updatePics(context: Context) {
        if (context is MeteoApplication) {
            rqPics = XMLGenericRequest(
                    WebserviceUrlBuilder.getInstance(context).getPhotosUrl(context.getString(R.string.code_ws)),
                    PhotosParser(),
                    object : XMLGenericRequest.CustomListener<Photos> {
                        override fun onResponse(photos: Photos?) {
                            photos?.let {
                                // An empty list keeps the previously stored URL and sends no
                                // notification.
                                if (!photos.photos.isEmpty()) {
                                    // Only the first photo is kept, and its urlPhoto is appended
                                    // to the photo host setting, so it has to be a relative path.
                                    saveUrl(context,
                                            context.getString(R.string.photos_host) + photos.photos.first().urlPhoto,
                                            KEY_URL_FIRST_PIC)
                                    notifyDataChanged()
                                }
                            }
                        }

                        override fun onResponseUpdate(photos: Photos?) {
                            onResponse(photos)
                        }
                    },
                    Response.ErrorListener { error ->
                        // A timeout has no message: the error itself names its kind.
                        Log.w(TAG, error.toString())
                    })
            // Just assigned above, so the !! cannot fail here.
            context.addRequest(rqPics!!)
        }
    }

    /**
     * Stops any running update
     */
    fun cancelUpdatePics(activity: BaseActivity) {
        rqPics?.cancel()
    }

}
