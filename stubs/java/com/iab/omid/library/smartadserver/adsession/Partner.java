// Stand-in for the Open Measurement SDK (see ../Omid.java).
package com.iab.omid.library.smartadserver.adsession;

public class Partner {
    public Partner(String name, String version) {}
}
