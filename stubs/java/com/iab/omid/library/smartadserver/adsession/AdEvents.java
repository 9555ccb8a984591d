// Stand-in for the Open Measurement SDK (see ../Omid.java).
package com.iab.omid.library.smartadserver.adsession;

import com.iab.omid.library.smartadserver.utils.OmidUtils;

public class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        OmidUtils.checkNotNull(adSession, "AdSession is null");
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        OmidUtils.checkStartedAndNotFinished(adSession);
    }
}
