// Stand-in for the In Loco ads SDK (see AdView.java): there is no service to start.
package com.inlocomedia.android.ads;

import android.content.Context;

public class InLocoMedia {
    public static void init(Context context, InLocoMediaOptions options) {}

    public static void givePrivacyConsent(Context context, boolean consent) {}
}
