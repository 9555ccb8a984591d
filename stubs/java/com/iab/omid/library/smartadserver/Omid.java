// Stand-in for the IAB Open Measurement SDK (com.iab.omid.library.smartadserver), as far as the
// vendored SASOpenMeasurementManagerImpl calls it. No measurement or verification script runs
// here: sessions keep the state that the manager checks, and their events go nowhere.
package com.iab.omid.library.smartadserver;

import android.content.Context;

import com.iab.omid.library.smartadserver.internal.OmidManager;

public class Omid {
    public static void activate(Context context) {
        OmidManager.getInstance().activate(context.getApplicationContext());
    }
}
