/*
 * Reference-counts users of the Inneractive ad manager: each initialize call raises the count, and
 * destroy shuts the manager down once the count reaches zero or below.
 */
package com.taltator.addapptr.ad.networkhelpers;

import android.content.Context;

import com.inneractive.api.ads.sdk.InneractiveAdManager;

public class InneractiveHelper {
    public static int usedInstances = 0;

    public synchronized static void initializeInneractiveAdManager(Context context) {
        usedInstances++;
        InneractiveAdManager.initialize(context);
    }

    public synchronized static void destroyInneractiveAdManager() {
        usedInstances--;

        if (usedInstances <= 0) {
            InneractiveAdManager.destroy();
        }
    }
}
