// Stand-in for the Open Measurement SDK (see ../Omid.java).
package com.iab.omid.library.smartadserver.adsession;

public class AdSessionConfiguration {
    public final Owner videoEventsOwner;

    private AdSessionConfiguration(Owner videoEventsOwner) {
        this.videoEventsOwner = videoEventsOwner;
    }

    /**
     * The isolation flag is ignored here; the SDK keeps it in the configuration.
     */
    public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner, boolean isolateVerificationScripts) {
        if (impressionOwner == null) throw new IllegalArgumentException("Impression owner is none");
        return new AdSessionConfiguration(videoEventsOwner);
    }
}
