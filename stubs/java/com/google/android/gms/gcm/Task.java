// Stand-in for Google Play services' GCM task (see GcmNetworkManager.java).
package com.google.android.gms.gcm;

public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    final String tag;
    final Class<? extends GcmTaskService> service;

    Task(String tag, Class<? extends GcmTaskService> service) {
        this.tag = tag;
        this.service = service;
    }
}
