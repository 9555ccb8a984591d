package com.criteo.publisher.b;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class l_2 extends Handler {
    public k_2 a;

    public l_2(Looper looper, k_2 listener) {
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
