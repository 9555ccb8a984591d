// Stand-in for the In Loco ads SDK (see ../AdView.java): a native ad request always ends in an
// error.
package com.inlocomedia.android.ads.nativeads;

import android.app.Activity;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;

public class NativeAdManager {
    public interface RequestListener {
        void onAdReceived(NativeAdResponse response);

        void onAdError(AdError error);
    }

    public static void requestAd(Activity activity, AdRequest request, RequestListener listener) {
        activity.runOnUiThread(() -> listener.onAdError(new AdError("no ad")));
    }
}
