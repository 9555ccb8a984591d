// Stand-in for the In Loco ads SDK (see ../AdView.java); the stand-in never delivers one.
package com.inlocomedia.android.ads.nativeads;

import android.app.Activity;
import android.content.Context;

public interface NativeAdResponse {
    String getTitle();

    String getDescription();

    String getCallToAction();

    String getIconUrl();

    String getMainImageUrl();

    void performClick(Context context);

    void registerImpression(Activity activity);
}
