// Stand-in for Google Play services' GCM task service (see GcmNetworkManager.java): each start
// runs onRunTask with the scheduled task's tag, on the thread that starts the service.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) onRunTask(new TaskParams(intent.getStringExtra(GcmNetworkManager.EXTRA_TAG)));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
