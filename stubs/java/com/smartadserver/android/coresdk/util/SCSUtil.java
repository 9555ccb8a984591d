// Stand-in for the Smart AdServer core SDK (com.smartadserver.android.coresdk), as far as the
// vendored SASOpenMeasurementManagerImpl calls it.
package com.smartadserver.android.coresdk.util;

import android.os.Handler;
import android.os.Looper;

public class SCSUtil {
    public static Handler getMainLooperHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
