package fr.priveria.citiesweather.services

import androidx.core.app.JobIntentService

/**
 * Receives the work that RequestTaskService.onRunTask enqueues, with the GCM task tag in the
 * "task" extra.
 */
class RequestExecutorService : JobIntentService() {
    private val TAG = "TAG-" + RequestExecutorService::class.java.simpleName
}
