// Stand-in for AATKit's banner placement (see AATKit.java): no banner comes, so each request
// completes on the main thread with an error.
package com.taltator.addapptr;

public class BannerPlacement {
    private final int placementId;

    BannerPlacement(int placementId) {
        this.placementId = placementId;
    }

    public void requestAd(BannerRequest request, BannerRequestCompletionListener listener) {
        request.cancelled = false;
        AATKit.post(() -> {
            if (!request.cancelled) {
                listener.onRequestCompleted(null, new BannerRequestError("no ad for placement " + placementId));
            }
        });
    }

    public void cancel(BannerRequest request) {
        request.cancelled = true;
    }
}
