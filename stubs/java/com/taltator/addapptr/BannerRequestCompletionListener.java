// Stand-in for AATKit's banner request callback (see AATKit.java).
package com.taltator.addapptr;

public interface BannerRequestCompletionListener {
    void onRequestCompleted(BannerPlacementLayout layout, BannerRequestError error);
}
