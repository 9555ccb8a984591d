// Stand-in for the Open Measurement SDK (see ../Omid.java).
package com.iab.omid.library.smartadserver.adsession;

import android.webkit.WebView;

import java.util.List;

public class AdSessionContext {
    final WebView webView;

    /**
     * Only the WebView is kept here; the SDK also keeps the partner and scripts.
     */
    public AdSessionContext(Partner partner, WebView webView, String omidJsScriptContent,
                            List<VerificationScriptResource> verificationScriptResources, String customReferenceData) {
        this.webView = webView;
    }
}
