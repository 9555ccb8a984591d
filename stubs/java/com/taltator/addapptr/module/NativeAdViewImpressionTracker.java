// Stand-in for AATKit's native impression tracker (see AATKit.java): an impression is a view that
// is shown once it has been laid out.
package com.taltator.addapptr.module;

import android.view.View;

public class NativeAdViewImpressionTracker {
    public interface NativeAdViewImpressionListener {
        void onImpressionDetected();
    }

    private final NativeAdViewImpressionListener listener;
    private boolean destroyed;

    public NativeAdViewImpressionTracker(int minVisiblePercent, int minVisibleMillis, NativeAdViewImpressionListener listener) {
        this.listener = listener;
    }

    public void attachToView(View view) {
        view.post(() -> {
            if (!destroyed && view.isShown()) listener.onImpressionDetected();
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
