// Stand-in for AATKit's native impression tracker (see AATKit.java): no native ad is ever served
// here, so no impression is ever detected.
package com.taltator.addapptr.module;

import android.view.View;

public class NativeAdViewImpressionTracker {
    public interface NativeAdViewImpressionListener {
        void onImpressionDetected();
    }

    public NativeAdViewImpressionTracker(int minVisiblePercent, int minVisibleMillis, NativeAdViewImpressionListener listener) {}

    public void attachToView(View view) {}

    public void destroy() {}
}
