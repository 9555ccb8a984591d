// Stand-in for AATKit's native adapter base (see ad/Ad.java).
package com.taltator.addapptr.ad;

import android.view.View;
import android.view.ViewGroup;

public abstract class NativeAd extends Ad {
    public abstract View getBrandingLogo();

    public abstract boolean isReady();

    public abstract boolean isExpired();

    protected void setAsset(String name, String value) {}

    public void attachToLayout(ViewGroup layout, View mainImageView, View iconView) {}
}
