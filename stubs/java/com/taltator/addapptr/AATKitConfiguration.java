// Stand-in for AATKit's start configuration (see AATKit.java): it keeps what AATKit.init reads.
package com.taltator.addapptr;

import android.app.Application;

public class AATKitConfiguration {
    final Application application;
    AATKit.Delegate delegate;
    AATKit.DetailedConsent detailedConsent;
    boolean consentRequired;

    public AATKitConfiguration(Application application) {
        this.application = application;
    }

    public void setDelegate(AATKit.Delegate delegate) {
        this.delegate = delegate;
    }

    public void setDetailedConsent(AATKit.DetailedConsent detailedConsent) {
        this.detailedConsent = detailedConsent;
    }

    /**
     * These settings are ignored here; AATKit applies test mode, bundle id, debug shake and
     * geolocation.
     */
    public void setTestModeAccountId(int id) {}
    public void setAlternativeBundleId(String bundleId) {}
    public void setUseDebugShake(boolean use) {}
    public void setUseGeoLocation(boolean use) {}
    public void setConsentRequired(boolean required) {
        consentRequired = required;
    }
}
