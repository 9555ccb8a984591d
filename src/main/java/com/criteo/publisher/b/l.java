/*
 * Passes a user-agent string, posted in a message's data bundle, to a listener on the looper's
 * thread.
 */
package com.criteo.publisher.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class l extends Handler {
    public k a;

    /**
     * The listener must not be null, because handleMessage calls it without checking.
     */
    public l(Looper looper, k listener) {
        super(looper);
        this.a = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String ua = bundle.getString("userAgent");
        if (ua != null) {
            this.a.a(ua);
        }
    }
}
