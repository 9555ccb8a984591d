// Stand-in for the In Loco ads SDK (see AdView.java).
package com.inlocomedia.android.ads;

public enum AdType { DISPLAY_BANNER_SMALL, DISPLAY_BANNER_MEDIUM_RECTANGLE }
