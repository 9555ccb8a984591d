// Stand-in for the Open Measurement SDK's JavaScript bridge (see ../Omid.java).
package com.iab.omid.library.smartadserver.internal;

import android.webkit.WebView;

import org.json.JSONObject;

public class OmidBridge {
    public static final OmidBridge INSTANCE = new OmidBridge();

    public void callMethod(WebView webView, String method) {
        if (webView != null) webView.evaluateJavascript("omidBridge." + method + "()", null);
    }

    public void publishVideoEvent(WebView webView, String event, JSONObject data) {
        if (webView != null) webView.evaluateJavascript("omidBridge.publishVideoEvent('" + event + "', " + data + ")", null);
    }
}
