/*
 * Fetches the user's account status from the webservice with the stored login and password. When
 * the parsed user is valid, it writes the user back through SettingsHelper together with its date.
 * updateUser builds and queues one request and keeps it in rqUser so that cancelUpdateUser can
 * stop it. updateUser does nothing unless it is given the MeteoApplication context.
 */
package fr.priveria.citiesweather.helpers.network

import android.content.Context
import android.util.Log

import app.main.activity.BaseActivity

import com.android.volley.Response
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.User
import com.ixsadex.android.datas.parser.UserParser
import com.ixsadex.android.datas.volley.XMLGenericRequest

import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.helpers.config.SettingsHelper

/**
 * Deals with the webservice call to retrieve user informations like premium status.
 */
object AccountHelper : DataHelper() {

    private val TAG = "TAG-" + AccountHelper::class.java.simpleName

    /**
     * Holds only the most recent request; a second updateUser call replaces it, so
     * cancelUpdateUser then reaches just that one.
     */
    private var rqUser: XMLGenericRequest<User>? = null

    /**
     * Updates user and saves its data when it is valid.
     */
    fun updateUser(context: Context) {
        if (context is MeteoApplication) {
            val login = SettingsHelper.getLogin(context)
            val password = SettingsHelper.getPassword(context)
            val request = XMLGenericRequest(
                    WebserviceUrlBuilder.getInstance(context).getPremiumUrl(login, password, ""),
                    UserParser(),
                    object : XMLGenericRequest.CustomListener<User> {
                        override fun onResponse(user: User?) {
                            user?.let {
                                // An invalid user leaves the stored credentials and date
                                // untouched, and no data-change listener is notified on this path.
                                if (user.isValid) {
                                    SettingsHelper.updateUserData(context, login, password, user.dateAsLong)
                                }
                            }
                        }

                        override fun onResponseUpdate(user: User) {
                            onResponse(user)
                        }
                    },
                    Response.ErrorListener { error ->
                        Log.w(TAG, error.message)
                    })
            rqUser = request
            context.addRequest(request)
        }
    }

    /**
     * Stops any running update user
     */
    fun cancelUpdateUser(activity: BaseActivity) {
        rqUser?.cancel()
    }

}
