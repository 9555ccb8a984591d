/*
 * Sets up the InLoco SDK once per process from a network key and keeps its consent flag in step.
 * initAndExtractAdUnit splits the key, initializes the SDK with the app id on first use and
 * records that id in appIdInUse; updateConsentSettings acts only after that.
 */
package com.taltator.addapptr.ad.networkhelpers;

import android.content.Context;
import android.util.Log;

import com.inlocomedia.android.ads.InLocoMedia;
import com.inlocomedia.android.ads.InLocoMediaOptions;
import com.taltator.addapptr.AATKit;
import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.ConsentHelper;
import com.taltator.addapptr.module.Logger;

public class InLocoHelper {
    public static String appIdInUse;

    /**
     * Synchronized so two loads cannot both see appIdInUse as null and initialize twice. Example:
     * "app1:unitA" gives appId "app1" and returns "unitA"; any parts after the second are ignored.
     */
    public synchronized static String initAndExtractAdUnit(String adNetworkKey, Context context) throws Exception {
        String[] fields = adNetworkKey.split(":");

        if (fields.length < 2) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w(InLocoHelper.class, "Not enough arguments for Inloco config! Check your network key configuration.");
            }
            throw new Exception("AdId does not have two required parts");
        }

        String appId = fields[0];
        String adUnit = fields[1];

        // Only one appId can serve the process; a later key naming another one fails instead of
        // reinitializing.
        if (appIdInUse != null && !appIdInUse.equals(appId)) {
            if (Logger.isLoggable(Log.WARN)) {
                Logger.w(InLocoHelper.class, "Inloco already initialized with different appId. Check your network key configuration.");
            }
            throw new Exception("Inloco already initialized with different appId.");
        }

        if (appIdInUse == null) {
            InLocoMediaOptions options = InLocoMediaOptions.getInstance(context);
            options.setAdsKey(appId);
            options.setRequiresUserPrivacyConsent(ConsentHelper.isConsentRequired());
            InLocoMedia.init(context, options);
            appIdInUse = appId;
            // Runs after appIdInUse is set, because it does nothing while that is null.
            updateConsentSettings(context);
        }

        return adUnit;
    }

    public static void updateConsentSettings(Context context) {
        // Does nothing before initialization. Once started, it passes the user's choice for this
        // network: no consent only where consent is required and was withheld.
        if (appIdInUse != null) {
            InLocoMedia.givePrivacyConsent(context, !(ConsentHelper.isConsentRequired() && ConsentHelper.getConsentForNetwork(AdNetwork.INLOCO) == AATKit.Consent.WITHHELD));
        }
    }
}
