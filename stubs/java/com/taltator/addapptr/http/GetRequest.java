// Stand-in for AATKit's HTTP request (see AATKit.java): AATKit's servers don't exist here, so the
// request is not sent and fails at once.
package com.taltator.addapptr.http;

import java.util.HashMap;

public class GetRequest {
    public interface Listener {
        void onFailure();
    }

    public GetRequest(String url, HashMap<String, String> parameters, Listener listener) {
        listener.onFailure();
    }
}
