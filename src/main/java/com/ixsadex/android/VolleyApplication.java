/*
 * Builds one Volley request queue and image loader when the process starts, and exposes them
 * through VolleyComponent. onCreate calls initVolleyQueues, which wraps the queue in an
 * ImageLoader backed by a BitmapLruCache and then starts it. addRequest tags each request with
 * this application before queuing it.
 */
package com.ixsadex.android;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.ixsadex.android.datas.volley.BitmapLruCache;

public class VolleyApplication extends Application implements VolleyComponent {

    public ImageLoader volleyImageLoader;
    public RequestQueue volleyRequestQueue;

    @Override
    public void addRequest(final Request request) {

        // Every request shares this one tag, so cancelling by tag on the queue cancels all of them
        // at once.
        request.setTag(this);

        // Before initVolleyQueues has run the queue is null, and the request is dropped without
        // any error.
        if (getRequestQueue() != null) {
            getRequestQueue().add(request);
        }
    }

    @Override
    public ImageLoader getImageLoader() {
        return volleyImageLoader;
    }

    @Override
    public RequestQueue getRequestQueue() {
        return volleyRequestQueue;
    }

    public void initVolleyQueues() {
        volleyRequestQueue = Volley.newRequestQueue(getApplicationContext());
        volleyImageLoader = new ImageLoader(volleyRequestQueue, new BitmapLruCache());

        volleyRequestQueue.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initVolleyQueues();
    }
}
