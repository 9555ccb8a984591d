// Stand-in for the Smart AdServer core SDK (see ../SCSUtil.java): logs to android.util.Log.
package com.smartadserver.android.coresdk.util.logging;

import android.util.Log;

public class SCSLog {
    private static final SCSLog instance = new SCSLog();

    public static SCSLog getSharedInstance() {
        return instance;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }
}
