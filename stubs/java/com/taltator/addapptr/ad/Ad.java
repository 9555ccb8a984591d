// Stand-in for the base of AATKit's network adapters (see AATKit.java). The stand-in AATKit
// mediates no network, so nothing listens to an adapter: its reports are only logged.
package com.taltator.addapptr.ad;

import android.app.Activity;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.module.Logger;
import com.taltator.addapptr.module.TargetingInformation;

public abstract class Ad {
    private Activity activity;

    public boolean load(Activity activity, String networkKey, BannerSize size, TargetingInformation targetingInformation) {
        this.activity = activity;
        return true;
    }

    public Activity getActivity() {
        return activity;
    }

    public void unloadInternal() {}

    protected void notifyListenerThatAdWasLoaded() {
        Logger.d(this, "ad loaded");
    }

    protected void notifyListenerThatAdFailedToLoad(String error) {
        Logger.d(this, "ad failed to load: " + error);
    }

    protected void notifyListenerThatAdWasClicked() {
        Logger.d(this, "ad clicked");
    }

    protected void notifyListenerThatAdIsShown() {
        Logger.d(this, "ad shown");
    }
}
