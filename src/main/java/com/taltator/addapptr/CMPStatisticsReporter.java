/*
 * Sends the consent decision stored by setConsent as one GET request. The request is built from
 * the shared ad request parameters, and its retry listener comes from DataReporter. Only one
 * report goes out per stored decision, because report clears the stored value afterwards. A second
 * call without a new setConsent therefore sends nothing.
 */
package com.taltator.addapptr;

import android.util.Log;

import com.taltator.addapptr.http.AdRequestParams;
import com.taltator.addapptr.http.GetRequest;
import com.taltator.addapptr.module.Logger;

import java.util.HashMap;

public class CMPStatisticsReporter extends DataReporter {
    public static final String REPORT_URL = "https://cmp.aatkit.com/cgi-bin/cmp.cgi";
    public static final CMPStatisticsReporter ourInstance = new CMPStatisticsReporter();
    /**
     * Boxed so that null can mean no pending decision, and report skips sending while it is null.
     */
    public Boolean consent;

    public static CMPStatisticsReporter getInstance() {
        return ourInstance;
    }

    public void report() {
        if (consent != null) {
            if (Logger.isLoggable(Log.INFO)) {
                Logger.i(this, "Reporting CMP statistics.");
            }

            String consentValue = consent ? "1" : "0";

            // Starts from the common request parameters, drops "app" and adds "consent" as "1" or
            // "0". For example, setConsent(false) followed by report sends consent=0.
            HashMap<String, String> existingParameters = AdRequestParams.toHashMap(true);
            existingParameters.remove("app");
            existingParameters.put("consent", consentValue);
            new GetRequest(REPORT_URL, existingParameters, createRetryListener(existingParameters));
        }
        // Cleared even when nothing was sent, so each decision is reported at most once.
        consent = null;
    }

    public void setConsent(boolean consent) {
        this.consent = consent;
    }

    @Override
    public String getReportUrl() {
        return REPORT_URL;
    }
}
