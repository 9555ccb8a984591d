// Stand-in for AATKit's request parameters (see AATKit.java): the stand-in has none to send.
package com.taltator.addapptr.http;

import java.util.HashMap;

public class AdRequestParams {
    public static HashMap<String, String> toHashMap(boolean withConsent) {
        return new HashMap<>();
    }
}
