// Stand-in for AATKit's banner layout (see AATKit.java); the stand-in never makes one.
package com.taltator.addapptr;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerPlacementLayout extends FrameLayout {
    public BannerPlacementLayout(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
