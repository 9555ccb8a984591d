// Stand-in for the Open Measurement SDK's activation state (see ../Omid.java).
package com.iab.omid.library.smartadserver.internal;

import android.content.Context;

import com.iab.omid.library.smartadserver.devicevolume.DeviceVolumeObserver;

public class OmidManager {
    private static final OmidManager instance = new OmidManager();
    public DeviceVolumeObserver deviceVolumeObserver;

    public static OmidManager getInstance() {
        return instance;
    }

    public void activate(Context context) {
        ScreenStateMonitor.INSTANCE.context = context;
        if (deviceVolumeObserver == null) deviceVolumeObserver = new DeviceVolumeObserver(context);
    }
}
