// Stand-in for Google Play services' GCM task scheduler (com.google.android.gms.gcm): the Google
// Play services app doesn't exist here, so a scheduled task starts its task service at once, which
// runs onRunTask with the task's tag.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    static final String EXTRA_TAG = "tag";
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context;
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context.getApplicationContext());
    }

    public void schedule(Task task) {
        context.startService(new Intent(context, task.service).putExtra(EXTRA_TAG, task.tag));
    }
}
