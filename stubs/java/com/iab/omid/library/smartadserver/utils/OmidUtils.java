// Stand-in for the Open Measurement SDK's checks (see ../Omid.java).
package com.iab.omid.library.smartadserver.utils;

import android.text.TextUtils;

import com.iab.omid.library.smartadserver.adsession.AdSession;

public class OmidUtils {
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new IllegalArgumentException(message);
    }

    public static void checkNotNullOrEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(message);
    }

    public static void checkStartedAndNotFinished(AdSession session) {
        if (!session.started) throw new IllegalStateException("AdSession is not started");
        if (session.finished) throw new IllegalStateException("AdSession is finished");
    }

    public static long timestamp() {
        return System.nanoTime();
    }
}
