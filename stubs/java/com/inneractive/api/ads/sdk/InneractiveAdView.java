// Stand-in for the Inneractive ads SDK (com.inneractive.api.ads.sdk): no ad server exists here, so
// a banner never loads and its listener hears a failure.
package com.inneractive.api.ads.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class InneractiveAdView extends FrameLayout {
    public enum AdType { Banner, Rectangle }

    public interface InneractiveBannerAdListener {
        void inneractiveBannerLoaded(InneractiveAdView view);

        void inneractiveBannerFailed(InneractiveAdView view, InneractiveErrorCode errorCode);

        void inneractiveBannerClicked(InneractiveAdView view);

        void inneractiveBannerExpanded(InneractiveAdView view);

        void inneractiveBannerResized(InneractiveAdView view);

        void inneractiveBannerCollapsed(InneractiveAdView view);

        void inneractiveAdWillOpenExternalApp(InneractiveAdView view);

        void inneractiveInternalBrowserDismissed(InneractiveAdView view);
    }

    private InneractiveBannerAdListener listener;

    /**
     * The app id and ad type are ignored here; the SDK uses them to request its ad.
     */
    public InneractiveAdView(Context context, String appId, AdType type) {
        super(context);
    }

    public void setMediationName(InneractiveMediationName name) {}

    /**
     * Refresh interval and keywords are ignored here, unlike the SDK, which applies them to its
     * requests.
     */
    public void setRefreshInterval(int seconds) {}

    public void setKeywords(String keywords) {}

    public void setBannerAdListener(InneractiveBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> { if (listener != null) listener.inneractiveBannerFailed(this, InneractiveErrorCode.NO_FILL); });
    }

    public void destroy() {
        listener = null;
    }
}
