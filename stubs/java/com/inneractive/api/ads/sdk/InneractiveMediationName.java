// Stand-in for the Inneractive ads SDK (see InneractiveAdView.java).
package com.inneractive.api.ads.sdk;

public enum InneractiveMediationName { OTHER }
