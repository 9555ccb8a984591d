// Stand-in for the Open Measurement SDK's session registry (see ../Omid.java).
package com.iab.omid.library.smartadserver.internal;

import com.iab.omid.library.smartadserver.adsession.AdSession;

import java.util.ArrayList;
import java.util.Collection;

public class AdSessionRegistry {
    public static final AdSessionRegistry INSTANCE = new AdSessionRegistry();
    public final ArrayList<AdSession> adSessions = new ArrayList<>();
    public final ArrayList<AdSession> activeAdSessions = new ArrayList<>();

    public Collection<AdSession> getAdSessions() {
        return adSessions;
    }

    public boolean isActive() {
        return !activeAdSessions.isEmpty();
    }
}
