// Stand-in for the In Loco ads SDK (com.inlocomedia.android.ads): no ad server exists here, so a
// banner never loads and its listener hears an error.
package com.inlocomedia.android.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdViewListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setType(AdType type) {}

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        post(() -> { if (listener != null) listener.onAdError(this, new AdError("no ad")); });
    }

    public void pause(boolean keepRefreshing) {}

    public void resume() {}

    public void destroy() {
        listener = null;
    }
}
