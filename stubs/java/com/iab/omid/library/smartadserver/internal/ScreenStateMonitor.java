// Stand-in for the Open Measurement SDK's screen state monitor (see ../Omid.java).
package com.iab.omid.library.smartadserver.internal;

import android.content.BroadcastReceiver;
import android.content.Context;

public class ScreenStateMonitor {
    public static final ScreenStateMonitor INSTANCE = new ScreenStateMonitor();
    public Context context;
    public BroadcastReceiver screenReceiver;
    public boolean started;
    public boolean screenOff;
    public Object listener;
}
