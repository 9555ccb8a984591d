// Stand-in for Google Mobile Ads (com.google.android.gms.ads): a client of Google's ad servers,
// none of which exists here; it serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {}
}
