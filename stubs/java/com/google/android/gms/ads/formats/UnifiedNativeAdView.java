// Stand-in for Google Mobile Ads' native ad view (see ../MobileAds.java): a plain frame that keeps
// the asset views registered with it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private View callToActionView, bodyView, headlineView, iconView, imageView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getCallToActionView() { return callToActionView; }
    /**
     * Setters here only store the view; the real class also registers it with the SDK to track
     * clicks and impressions.
     */
    public void setCallToActionView(View view) { callToActionView = view; }
    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }
    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }
    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }
    public View getImageView() { return imageView; }
    public void setImageView(View view) { imageView = view; }

    public void destroy() {
        callToActionView = bodyView = headlineView = iconView = imageView = null;
    }
}
