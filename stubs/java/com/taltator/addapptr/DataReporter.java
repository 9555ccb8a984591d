// Stand-in for AATKit's statistics reporter base (see AATKit.java): no report server exists here.
package com.taltator.addapptr;

import com.taltator.addapptr.http.GetRequest;

import java.util.HashMap;

public abstract class DataReporter {
    public abstract String getReportUrl();

    /** A failed report is dropped, not retried. */
    protected GetRequest.Listener createRetryListener(HashMap<String, String> parameters) {
        return () -> {};
    }
}
