// Stand-in for the Open Measurement SDK (see ../Omid.java).
package com.iab.omid.library.smartadserver.adsession;

import java.net.URL;

public class VerificationScriptResource {
    public VerificationScriptResource(String vendorKey, URL resourceUrl, String verificationParameters) {}
}
