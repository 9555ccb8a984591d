// Stand-in for AATKit's banner adapter base (see ad/Ad.java).
package com.taltator.addapptr.ad;

import android.app.Activity;
import android.view.View;

public abstract class BannerAd extends Ad {
    public abstract View getBannerView();

    public void pause() {}

    public void resume(Activity activity) {}
}
