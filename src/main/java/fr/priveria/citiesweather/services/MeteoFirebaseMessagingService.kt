/*
 * Subclasses FirebaseMessagingService to receive Firebase messages; its onMessageReceived override
 * leaves every incoming RemoteMessage unhandled.
 */
package fr.priveria.citiesweather.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

// Gestionnaire de messages Firebase.
class MeteoFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
    }
}
