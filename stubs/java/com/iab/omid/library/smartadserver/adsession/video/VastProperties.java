// Stand-in for the Open Measurement SDK (see ../../Omid.java).
package com.iab.omid.library.smartadserver.adsession.video;

public class VastProperties {
    public VastProperties(boolean skippable, float skipOffset, boolean autoPlay, Position position) {}
}
