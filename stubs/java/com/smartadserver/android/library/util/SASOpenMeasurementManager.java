// Stand-in for the Smart AdServer SDK's Open Measurement manager type, which the vendored
// SASOpenMeasurementManagerImpl implements.
package com.smartadserver.android.library.util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public abstract class SASOpenMeasurementManager {
    public interface AdViewSession {
        void finishSession();
        void onVideoComplete();
        void reportImpression();
        void setFullscreen(boolean fullscreen);
        void startVideo(float duration, float volume);
        void notifyVideoLoaded(float duration, boolean isSkippable);
        void skip();
        void pauseVideo();
        void resumeVideo();
        void setVolume(float volume);
        void reportFirstQuartile();
        void reportMidpoint();
        void reportThirdQuartile();
        void addFriendlyObstruction(View view);
    }

    public abstract AdViewSession getAdViewSession(View adView);

    public abstract void activate(Context context);

    public abstract String injectOmScript(String creative);

    public abstract AdViewSession startAdViewSession(View adView, List<HashMap<String, String>> verificationScripts);
}
