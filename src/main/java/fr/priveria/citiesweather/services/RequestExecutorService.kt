package fr.priveria.citiesweather.services

import android.content.Intent
import androidx.core.app.JobIntentService
import fr.priveria.citiesweather.helpers.network.AccountHelper
import fr.priveria.citiesweather.helpers.network.BulletinHelper
import fr.priveria.citiesweather.helpers.network.PhotosHelper
import fr.priveria.citiesweather.helpers.network.StationHelper

/**
 * Receives the work that RequestTaskService.onRunTask enqueues, with the GCM task tag in the
 * "task" extra.
 */
class RequestExecutorService : JobIntentService() {
    private val TAG = "TAG-" + RequestExecutorService::class.java.simpleName

    /**
     * Refreshes the stored account, station charts, latest photo and bulletin; the helpers queue
     * their requests on the application.
     */
    override fun onHandleWork(intent: Intent) {
        AccountHelper.updateUser(applicationContext)
        StationHelper.updateGraphes(applicationContext)
        PhotosHelper.updatePics(applicationContext)
        BulletinHelper.updateBulletin(applicationContext)
    }
}
