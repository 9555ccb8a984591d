// Stand-in for the Criteo publisher SDK's app-event task, which the vendored com.criteo.publisher.a.a
// runs: Criteo's server doesn't exist here, so the event is not sent and no new delay is reported.
package com.criteo.publisher.e;

import android.content.Context;
import android.os.AsyncTask;

import com.criteo.publisher.b.c;

public class a extends AsyncTask<String, Void, Void> {
    public a(Context context, c listener) {}

    @Override
    protected Void doInBackground(String... events) {
        return null;
    }
}
