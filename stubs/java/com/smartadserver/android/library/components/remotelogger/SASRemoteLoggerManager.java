// Stand-in for the Smart AdServer SDK's remote logger: Smart's log server doesn't exist here, so
// Open Measurement session events are logged locally.
package com.smartadserver.android.library.components.remotelogger;

import android.util.Log;

import com.smartadserver.android.library.components.remotelogger.node.SASLogOpenMeasurementNode;

public class SASRemoteLoggerManager {
    public SASRemoteLoggerManager(boolean enabled) {}

    public void logOpenMeasurementSessionStarted(String vendor, String scriptUrl, SASLogOpenMeasurementNode.ImplementationType type) {
        Log.d("SASRemoteLogger", "OM session started: " + vendor + " " + scriptUrl + " " + type);
    }

    public void logOpenMeasurementSessionError(Exception error, String vendor, String scriptUrl, SASLogOpenMeasurementNode.ImplementationType type) {
        Log.d("SASRemoteLogger", "OM session error: " + vendor + " " + scriptUrl + " " + type, error);
    }
}
