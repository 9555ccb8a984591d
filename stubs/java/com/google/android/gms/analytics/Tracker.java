// Stand-in for a Google Analytics tracker (see GoogleAnalytics.java): each hit sent is kept with
// the screen name ("&cd") current when it was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        kept.put("&cd", screenName);
        hits.add(kept);
    }
}
