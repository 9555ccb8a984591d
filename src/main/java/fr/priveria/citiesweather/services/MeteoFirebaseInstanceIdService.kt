/*
 * Hooks into Firebase token refreshes, but the onNewToken override takes no action when a token
 * arrives.
 */
package fr.priveria.citiesweather.services

import com.google.firebase.messaging.FirebaseMessagingService

class MeteoFirebaseInstanceIdService : FirebaseMessagingService() {
    private  val TAG = "TAG-FBIdService"
    // Suivi des tokens FireBase.
    override fun onNewToken(refreshedToken: String) {
    }
}
