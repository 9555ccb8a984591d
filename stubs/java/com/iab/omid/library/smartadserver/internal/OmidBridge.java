// Stand-in for the Open Measurement SDK's JavaScript bridge (see ../Omid.java): no OM script runs
// in any WebView here, so nothing is called.
package com.iab.omid.library.smartadserver.internal;

import android.webkit.WebView;

import org.json.JSONObject;

public class OmidBridge {
    public static final OmidBridge INSTANCE = new OmidBridge();

    public void callMethod(WebView webView, String method) {}

    public void publishVideoEvent(WebView webView, String event, JSONObject data) {}
}
