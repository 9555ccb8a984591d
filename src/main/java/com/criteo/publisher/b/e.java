/*
 * Turns results with code 100 into listener calls: Action 201 reports the ad closed, 202 reports a
 * click followed by leaving the app; other actions, other codes or a null listener do nothing.
 */
package com.criteo.publisher.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.criteo.publisher.CriteoInterstitialAdListener;

public class e extends ResultReceiver {
    public CriteoInterstitialAdListener b;

    public e(Handler handler, CriteoInterstitialAdListener listener) {
        // When the handler is non-null, results are delivered on its thread.
        super(handler);
        this.b = listener;
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 100 && this.b != null) {
            switch (resultData.getInt("Action")) {
                case 201:
                    this.b.onAdClosed();
                    break;
                case 202:
                    this.b.onAdClicked();
                    this.b.onAdLeftApplication();
                    break;
            }
        }
    }
}
