// Stand-in for the Open Measurement SDK's session publisher (see ../Omid.java): it calls the
// session's WebView, when it has one.
package com.iab.omid.library.smartadserver.publisher;

import android.webkit.WebView;

import com.iab.omid.library.smartadserver.adsession.video.VideoEvents;
import com.iab.omid.library.smartadserver.internal.OmidBridge;

import java.lang.ref.WeakReference;

public class AdSessionStatePublisher {
    public enum AdState { AD_STATE_IDLE }

    private WeakReference<WebView> webView;
    public VideoEvents videoEvents;
    public AdState adState = AdState.AD_STATE_IDLE;
    public long lastStateTimestamp;

    public AdSessionStatePublisher(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    public WebView getWebView() {
        return webView.get();
    }

    public void callMethod(String method) {
        OmidBridge.INSTANCE.callMethod(getWebView(), method);
    }

    public void publishVideoEvent(String event) {
        OmidBridge.INSTANCE.publishVideoEvent(getWebView(), event, null);
    }

    public void destroy() {
        webView.clear();
    }
}
