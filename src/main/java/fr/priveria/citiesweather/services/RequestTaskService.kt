/*
 * Schedules one-off GCM Network Manager tasks that wait for a connected network, then hands each
 * run to RequestExecutorService. The two companion schedulers differ only by tag, so both can be
 * pending at once. setUpdateCurrent(true) makes a reschedule with the same tag replace the pending
 * task instead of adding a second one. When a task fires, onRunTask puts its tag in the "task"
 * extra and enqueues work on RequestExecutorService.
 */
package fr.priveria.citiesweather.services

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.OneoffTask
import com.google.android.gms.gcm.Task
import com.google.android.gms.gcm.TaskParams

class RequestTaskService : GcmTaskService() {
    private val TAG = "TAG-" + RequestTaskService::class.java.simpleName

    companion object {
        fun scheduleSyncDataWidget(context: Context) {
            val mGcmNetworkManager = GcmNetworkManager.getInstance(context)
            // The execution window of 0 to 10 seconds lets the task run as soon as a connection
            // exists, and no later than ten seconds after scheduling.
            val task = OneoffTask.Builder()
                    .setTag("SYNC_DATA_WIDGET")
                    .setExecutionWindow(0, 10)
                    .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                    .setService(RequestTaskService::class.java)
                    .setUpdateCurrent(true)
                    .build()
            mGcmNetworkManager.schedule(task)
        }

        fun scheduleSyncDataWidgetSecond(context: Context) {
            val mGcmNetworkManager = GcmNetworkManager.getInstance(context)
            val task = OneoffTask.Builder()
                    .setTag("SYNC_DATA_WIDGET_SECOND")
                    .setExecutionWindow(0, 10)
                    .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                    .setService(RequestTaskService::class.java)
                    .setUpdateCurrent(true)
                    .build()
            mGcmNetworkManager.schedule(task)
        }
    }

    override fun onRunTask(params: TaskParams): Int {
        val context = applicationContext
        val taskToLaunch = params.tag
        // Hand the task over to the executor service.
        val work = Intent(context, RequestExecutorService::class.java)
        work.putExtra("task", taskToLaunch)
        val componentName = ComponentName(context, RequestExecutorService::class.java)
        JobIntentService.enqueueWork(context, componentName, 0, work)
        // Success is reported as soon as the work is queued, so GCM does not reschedule the task
        // if the executor's work later fails.
        return GcmNetworkManager.RESULT_SUCCESS
    }
}
