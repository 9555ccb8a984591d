/*
 * Lets a weather screen run with no network traffic: subclasses inherit an addRequest that
 * discards its argument.
 */
package app.network.volley;

import com.android.volley.Request;

import app.main.base.BaseWeatherFragment;

public abstract class RequestlessWeatherFragment extends BaseWeatherFragment {

    @Override
    public void addRequest(Request request) {
        // Requests are ignored here.
    }
}
