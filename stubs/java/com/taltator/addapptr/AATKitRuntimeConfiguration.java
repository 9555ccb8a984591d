// Stand-in for AATKit's runtime configuration (see AATKit.java): it keeps the consent that
// AATKit.reconfigure applies.
package com.taltator.addapptr;

public class AATKitRuntimeConfiguration {
    AATKit.DetailedConsent detailedConsent;
    boolean consentRequired;

    public void setConsentRequired(boolean required) {
        consentRequired = required;
    }

    public void setDetailedConsent(AATKit.DetailedConsent detailedConsent) {
        this.detailedConsent = detailedConsent;
    }
}
