// Stand-in for the Open Measurement SDK's volume observer (see ../Omid.java).
package com.iab.omid.library.smartadserver.devicevolume;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

public class DeviceVolumeObserver extends ContentObserver {
    public final Context context;

    public DeviceVolumeObserver(Context context) {
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
    }
}
