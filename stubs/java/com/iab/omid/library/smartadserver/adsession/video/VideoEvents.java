// Stand-in for the Open Measurement SDK (see ../../Omid.java): each event checks the session's
// state and goes nowhere.
package com.iab.omid.library.smartadserver.adsession.video;

import com.iab.omid.library.smartadserver.adsession.AdSession;
import com.iab.omid.library.smartadserver.utils.OmidUtils;

public class VideoEvents {
    public final AdSession adSession;

    public VideoEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public void loaded(VastProperties properties) {
        OmidUtils.checkStartedAndNotFinished(adSession);
    }

    public void start(float duration, float volume) {
        OmidUtils.checkStartedAndNotFinished(adSession);
    }

    public void playerStateChange(PlayerState state) {
        OmidUtils.checkStartedAndNotFinished(adSession);
    }

    public void volumeChange(float volume) {
        OmidUtils.checkStartedAndNotFinished(adSession);
    }
}
