/*
 * Records a delay from a(int) with its arrival time; b hands the JSON to the object in field a
 * unless that delay is pending, replacing it once its status is FINISHED and starting it only when
 * not RUNNING.
 */
package com.criteo.publisher.a;

import android.content.Context;
import android.os.AsyncTask;

import com.criteo.publisher.b.c;

public class a implements c {

    public int c = -1;
    public long d = 0L;
    public Context b;
    public com.criteo.publisher.e.a a;

    public a(Context context) {
        this.b = context;
        a = new com.criteo.publisher.e.a(this.b, this);
    }

    @Override
    public void a(int newTimeout) {
        c = newTimeout;
        d = System.currentTimeMillis();
    }

    public final void b(String json) {
        // Skips the call while the last reported delay (in seconds) has not elapsed.
        boolean fetch = true;
        // With c = 30 set at d, a call 10 s later has 10000 < 30000 and is skipped; the initial -1
        // never skips.
        if (c > 0 && (System.currentTimeMillis() - d) < (c * 1000)) {
            fetch = false;
        }

        if (fetch) {
            if (a.getStatus() == AsyncTask.Status.FINISHED) {
                a = new com.criteo.publisher.e.a(b, this);
            }
            if (a.getStatus() != AsyncTask.Status.RUNNING) {
                a.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, json);
            }
        }
    }
}
