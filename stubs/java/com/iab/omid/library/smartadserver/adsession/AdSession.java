// Stand-in for the Open Measurement SDK (see ../Omid.java). Its fields are the state that the
// vendored manager reads and finishes itself.
package com.iab.omid.library.smartadserver.adsession;

import android.view.View;

import com.iab.omid.library.smartadserver.internal.AdSessionRegistry;
import com.iab.omid.library.smartadserver.publisher.AdSessionStatePublisher;
import com.iab.omid.library.smartadserver.utils.OmidUtils;
import com.iab.omid.library.smartadserver.weakreference.ViewReference;

import java.util.ArrayList;
import java.util.List;

public class AdSession {
    public final AdSessionConfiguration configuration;
    public final List<ViewReference> friendlyObstructions = new ArrayList<>();
    public ViewReference adView = new ViewReference(null);
    public AdSessionStatePublisher publisher;
    public boolean started;
    public boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.publisher = new AdSessionStatePublisher(context.webView);
    }

    /**
     * Unlike the real SDK, this does not require Omid.activate to have run first.
     */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        OmidUtils.checkNotNull(configuration, "AdSessionConfiguration is null");
        OmidUtils.checkNotNull(context, "AdSessionContext is null");
        AdSession session = new AdSession(configuration, context);
        AdSessionRegistry.INSTANCE.adSessions.add(session);
        return session;
    }

    public void start() {
        if (started) return;
        started = true;
        AdSessionRegistry.INSTANCE.activeAdSessions.add(this);
    }

    public View getAdView() {
        return adView.get();
    }

    public void addFriendlyObstruction(View view) {
        if (finished) throw new IllegalStateException("AdSession is finished");
        OmidUtils.checkNotNull(view, "FriendlyObstruction is null");
        friendlyObstructions.add(new ViewReference(view));
    }
}
