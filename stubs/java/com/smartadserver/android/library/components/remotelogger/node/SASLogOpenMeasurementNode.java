// Stand-in for the Smart AdServer SDK's remote log node (see ../SASRemoteLoggerManager.java).
package com.smartadserver.android.library.components.remotelogger.node;

public class SASLogOpenMeasurementNode {
    public enum ImplementationType { NATIVE, WEBVIEW }
}
