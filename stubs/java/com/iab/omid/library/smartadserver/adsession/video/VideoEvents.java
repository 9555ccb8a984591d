// Stand-in for the Open Measurement SDK (see ../../Omid.java).
package com.iab.omid.library.smartadserver.adsession.video;

import com.iab.omid.library.smartadserver.adsession.AdSession;
import com.iab.omid.library.smartadserver.utils.OmidUtils;

public class VideoEvents {
    public final AdSession adSession;

    public VideoEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    private void publish(String event) {
        OmidUtils.checkStartedAndNotFinished(adSession);
        adSession.publisher.publishVideoEvent(event);
    }

    public void loaded(VastProperties properties) {
        publish("loaded");
    }

    public void start(float duration, float volume) {
        publish("start");
    }

    public void playerStateChange(PlayerState state) {
        publish("playerStateChange");
    }

    public void volumeChange(float volume) {
        publish("volumeChange");
    }
}
