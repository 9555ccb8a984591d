// Stand-in for the Open Measurement SDK (see ../Omid.java).
package com.iab.omid.library.smartadserver.adsession;

import android.webkit.WebView;

import java.util.List;

public class AdSessionContext {
    public final Partner partner;
    public final WebView webView;
    public final String omidJsScriptContent;
    public final List<VerificationScriptResource> verificationScriptResources;
    public final String customReferenceData;

    public AdSessionContext(Partner partner, WebView webView, String omidJsScriptContent,
                            List<VerificationScriptResource> verificationScriptResources, String customReferenceData) {
        this.partner = partner;
        this.webView = webView;
        this.omidJsScriptContent = omidJsScriptContent;
        this.verificationScriptResources = verificationScriptResources;
        this.customReferenceData = customReferenceData;
    }
}
