// Stand-in for the Inneractive ads SDK (see InneractiveAdView.java): there is no service to start.
package com.inneractive.api.ads.sdk;

import android.content.Context;

public class InneractiveAdManager {
    public static void initialize(Context context) {}

    public static void destroy() {}
}
