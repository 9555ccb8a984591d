package com.ixsadex.android;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/** Gives access to the application's Volley queue and image loader. */
public interface VolleyComponent {

    void addRequest(Request<?> request);

    ImageLoader getImageLoader();

    RequestQueue getRequestQueue();
}
