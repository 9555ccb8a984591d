// Stand-in for AATKit's consent state (see AATKit.java): it shows no consent screen, so no simple
// or per-network consent is ever collected.
package com.taltator.addapptr;

public class ConsentHelper {
    public static boolean isConsentRequired() {
        return AATKit.consentRequired;
    }

    public static AATKit.Consent getSimpleConsent() {
        return AATKit.Consent.UNKNOWN;
    }

    public static AATKit.Consent getConsentForNetwork(AdNetwork network) {
        return AATKit.Consent.UNKNOWN;
    }
}
