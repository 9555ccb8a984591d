// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.smartadserver), as far as the
// vendored SASOpenMeasurementManagerImpl calls it. No verification script runs here: sessions keep
// their state and hand their events to the session's WebView, if it has one.
package com.iab.omid.library.smartadserver;

import android.content.Context;

import com.iab.omid.library.smartadserver.internal.OmidManager;

public class Omid {
    public static void activate(Context context) {
        OmidManager.getInstance().activate(context.getApplicationContext());
    }
}
