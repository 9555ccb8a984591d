// Stand-in for the Open Measurement SDK's session publisher (see ../Omid.java): it holds the
// session's WebView and state.
package com.iab.omid.library.smartadserver.publisher;

import android.webkit.WebView;

import com.iab.omid.library.smartadserver.adsession.video.VideoEvents;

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

    public void destroy() {
        webView.clear();
    }
}
