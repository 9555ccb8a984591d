// Stand-in for the Smart AdServer SDK's library info, named as the Open Measurement partner.
package com.smartadserver.android.library.util;

public class SASLibraryInfo {
    private static final SASLibraryInfo instance = new SASLibraryInfo();

    public static SASLibraryInfo getSharedInstance() {
        return instance;
    }

    public String getPartnerName() {
        return "Smartadserver";
    }

    public String getNativeLibraryVersion() {
        return "7.0";
    }
}
