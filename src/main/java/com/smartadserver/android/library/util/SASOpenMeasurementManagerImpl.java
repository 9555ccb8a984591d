/*
 * Connects ad views to the Open Measurement SDK (OMID). Activation builds a partner on the main
 * thread; startAdViewSession then creates one AdViewSessionImpl per view and keeps it in
 * adViewSessions, and the session methods forward impression, video and obstruction events to
 * OMID. For views that are not WebViews, the session also needs the OM SDK JavaScript, which
 * loadOmScript downloads into the static omSdkScript shared by every instance. Most OMID work is
 * posted to the main looper: session creation waits for that post when called from other threads,
 * while event reports return at once. Calls need the order activate, startAdViewSession, events,
 * finishSession, and finishSession stops OMID's shared observers once no session is active.
 */
package com.smartadserver.android.library.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.smartadserver.android.coresdk.util.SCSFileUtil;
import com.smartadserver.android.coresdk.util.SCSUtil;
import com.smartadserver.android.coresdk.util.logging.SCSLog;
import com.smartadserver.android.library.components.remotelogger.SASRemoteLoggerManager;
import com.smartadserver.android.library.components.remotelogger.node.SASLogOpenMeasurementNode;

import com.iab.omid.library.smartadserver.Omid;
import com.iab.omid.library.smartadserver.adsession.AdEvents;
import com.iab.omid.library.smartadserver.adsession.AdSession;
import com.iab.omid.library.smartadserver.adsession.AdSessionConfiguration;
import com.iab.omid.library.smartadserver.adsession.AdSessionContext;
import com.iab.omid.library.smartadserver.adsession.Owner;
import com.iab.omid.library.smartadserver.adsession.Partner;
import com.iab.omid.library.smartadserver.adsession.VerificationScriptResource;
import com.iab.omid.library.smartadserver.adsession.video.PlayerState;
import com.iab.omid.library.smartadserver.adsession.video.Position;
import com.iab.omid.library.smartadserver.adsession.video.VastProperties;
import com.iab.omid.library.smartadserver.adsession.video.VideoEvents;
import com.iab.omid.library.smartadserver.devicevolume.DeviceVolumeObserver;
import com.iab.omid.library.smartadserver.internal.AdSessionRegistry;
import com.iab.omid.library.smartadserver.internal.OmidBridge;
import com.iab.omid.library.smartadserver.internal.OmidManager;
import com.iab.omid.library.smartadserver.internal.ScreenStateMonitor;
import com.iab.omid.library.smartadserver.publisher.AdSessionStatePublisher;
import com.iab.omid.library.smartadserver.utils.OmidUtils;
import com.iab.omid.library.smartadserver.walking.TreeWalker;
import com.iab.omid.library.smartadserver.walking.TreeWalkerClearTask;
import com.iab.omid.library.smartadserver.weakreference.ViewReference;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Manages Open Measurement SDKs instances and sessions.
 */
public class SASOpenMeasurementManagerImpl extends SASOpenMeasurementManager {

    /**
     * Omid partner.
     */
    public Partner partner = null;

    /**
     * Activation state
     */
    public boolean activated = false;

    /**
     * Omid ad view sessions.
     */
    public HashMap<View, AdViewSessionImpl> adViewSessions = new HashMap<>();

    /**
     * Logger.
     */
    public SASRemoteLoggerManager remoteLogger = new SASRemoteLoggerManager(false);

    /**
     * Cached OM SDK JavaScript, static so all manager instances share one download. It stays null
     * until a download stores a result, and a null result leaves it null, so the next loadOmScript
     * call fetches again.
     */
    public static String omSdkScript = null;

    /**
     * Returns null when no session was started for this view, or after its finishSession removed
     * it; the view itself is the HashMap key.
     */
    @Override
    public AdViewSession getAdViewSession(View adView) {
        return adViewSessions.get(adView);
    }

    /**
     * Activation is asynchronous: the work is posted to the main looper and this method returns at
     * once. Until the post runs, activated stays false and partner stays null, so a
     * startAdViewSession call made before then returns null.
     */
    @Override
    public void activate(final Context context) {

        SCSUtil.getMainLooperHandler().post(new Runnable() {
            @Override
            public void run() {
                try {

                    Omid.activate(context);

                    activated = true;

                    if (activated) {
                        // Partner name and version come from the shared library info; a null or
                        // empty value makes the check fail before partner is assigned, and the
                        // catch below only logs it.
                        SASLibraryInfo libInfo = SASLibraryInfo.getSharedInstance();
                        String partnerName = libInfo.getPartnerName();
                        String partnerVersion = libInfo.getNativeLibraryVersion();
                        OmidUtils.checkNotNullOrEmpty(partnerName, "Name is null or empty");
                        OmidUtils.checkNotNullOrEmpty(partnerVersion, "Version is null or empty");
                        partner = new Partner(partnerName, partnerVersion);
                    }
                }
                catch (IllegalArgumentException e) {
                    SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "Can not activate Open Measurement SDK : " + e.getMessage());
                }
            }
        });

    }

    /**
     * Adds the OM SDK script tag to an HTML creative unless the creative already contains the
     * script URL. The tag goes before each closing head tag, so "<head></head>" becomes
     * "<head><script ...></script></head>". A creative with no closing head tag comes back
     * unchanged.
     */
    @Override
    public String injectOmScript(String creative) {
        if (!creative.contains("https://cdn.example/js/omsdk/1.2.15/omsdk-v1.js")) {
            String script = "<script src=\"" + "https://cdn.example/js/omsdk/1.2.15/omsdk-v1.js" + "\"></script>";
            creative = creative.replace("</head>", script + "</head>");
        }

        return creative;
    }

    /**
     * Returns the view's existing session, or creates one on the main thread. Calling loadOmScript
     * first means that on a background thread the script is fully fetched before the native
     * session constructor needs it; on the main thread the fetch only starts.
     */
    @Override
    public AdViewSession startAdViewSession(final View adView, final List<HashMap<String, String>> verificationScripts) {

        // Without activation there is no partner to build a session with, so no session is
        // attempted.
        if (!activated) {
            return null;
        }

        // start OM SDK script download
        loadOmScript();

        // check if session already exists
        AdViewSession adViewSession = adViewSessions.get(adView);
        if (adViewSession == null) {

            // The Runnable builds the session and logs the outcome to the remote logger. It then
            // notifies on itself, since "this" here is the Runnable and not the manager, which
            // wakes a caller waiting in synchronized(r) below.
            Runnable r = new Runnable() {
                @Override
                public void run() {

                    SASLogOpenMeasurementNode.ImplementationType implem = SASLogOpenMeasurementNode.ImplementationType.NATIVE;
                    HashMap<String, String> loggedScript = null;

                    // pick a random verification script for remote logging
                    if (verificationScripts != null && verificationScripts.size() > 0 ) {
                        // Math.random() is in [0, 1), so the index is in [0, size); with 3
                        // scripts, a random value of 0.7 gives (int)2.1 = 2.
                        loggedScript = verificationScripts.get((int)(Math.random() * verificationScripts.size()));
                    }
                    // WebView ad views are logged as WEBVIEW and any other view as NATIVE; the
                    // constructor makes the same split when choosing the session type.
                    if (adView instanceof WebView) {
                        implem = SASLogOpenMeasurementNode.ImplementationType.WEBVIEW;
                    }

                    try {
                        // create session
                        AdViewSessionImpl adViewSessionImpl = new AdViewSessionImpl(partner, adView, verificationScripts);
                        // Reached only if the constructor did not throw, so a failed creation
                        // leaves no map entry and the method returns null.
                        adViewSessions.put(adView, adViewSessionImpl);

                        SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "Start session for Open Measurement SDK");
                        if (loggedScript != null) {
                            remoteLogger.logOpenMeasurementSessionStarted(loggedScript.get("vendor"), loggedScript.get("javascriptResourceUrl"), implem);
                        }
                    } catch (IllegalArgumentException e) {
                        // The remote error log carries the picked script's vendor and URL when
                        // there is one, and nulls otherwise.
                        SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "Can start session for Open Measurement SDK : " + e.getMessage());
                        if (loggedScript != null) {
                            remoteLogger.logOpenMeasurementSessionError(e, loggedScript.get("vendor"), loggedScript.get("javascriptResourceUrl"), implem);
                        } else {
                            remoteLogger.logOpenMeasurementSessionError(e, null, null, implem);
                        }
                    }

                    synchronized (this) {
                        this.notify();
                    }
                }
            };


            // On the main thread the Runnable runs inline, because posting it and then waiting
            // there would block the very looper that has to run it.
            boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
            if (isMainThread) {
                r.run();
            } else {
                // run the session creation on the main thread and wait for it
                synchronized (r) {
                    // The post happens while this thread holds r's monitor, and wait() releases
                    // that monitor. The Runnable's notify needs the same monitor, so it cannot
                    // fire before this thread is waiting.
                    SCSUtil.getMainLooperHandler().post(r);
                    try {
                        // An interrupt ends the wait early; the lookup below may then find no
                        // session yet and return null.
                        r.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Read from the map again, so an existing session and a newly created one are returned the
        // same way.
        return adViewSessions.get(adView);
    }


    /**
     * Returns the cached script or starts fetching it. From the main thread, the fetch runs on a
     * new thread and this returns the current value, which is null on the first call; each
     * main-thread call made before a result arrives starts another fetch thread. From any other
     * thread, the fetch runs inline and its result is returned.
     */
    public final synchronized String loadOmScript() {

        if (omSdkScript == null) {
            // trigger Open Measurement SDK download
            Runnable r = new Runnable() {
                @Override
                public void run() {
            try {
                // A MalformedURLException is swallowed and leaves omSdkScript null.
                URL omUrl = new URL("https://cdn.example/js/omsdk/1.2.15/omsdk-v1.js");
                // The read runs outside this method's monitor, so a background download never
                // blocks a main-thread loadOmScript; only storing the result takes the lock.
                String script = SCSFileUtil.getContentFromUrl(omUrl, null);
                synchronized (SASOpenMeasurementManagerImpl.this) {
                    omSdkScript = script;
                }
            } catch (MalformedURLException e) {

            }
            }
            };

            // Android does not allow network reads on the main thread, so the fetch gets its own
            // thread there.
            boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
            if (isMainThread) {
                Thread t = new Thread(r);
                t.start();
            } else {
                r.run();
            }
        }

        return omSdkScript;
    }

    /**
     * Implements Omid ad view session
     */
    public class AdViewSessionImpl implements AdViewSession {

        /**
         * Associated ad view.
         */
        public View adView;

        /**
         * Omid AdSession.
         */
        public AdSession adSession;

        /**
         * Omid AdSession configuration.
         */
        public AdSessionConfiguration adSessionConfig;

        /**
         * Omid AdSession context.
         */
        public AdSessionContext adSessionContext;

        /**
         * Omid VideoEvents.
         */
        public VideoEvents videoEvents;

        /**
         * Verification scripts.
         */
        public List<VerificationScriptResource> verificationScripts;

        /**
         * Builds and starts an OMID session for the view. It converts the verification maps into
         * resources, creates an HTML session for a WebView or a native session with video events
         * for any other view, binds the view to the session and starts it. Checks that fail throw
         * out of the constructor, and startAdViewSession then stores no session.
         */
        public AdViewSessionImpl(Partner partner, View adView, List<HashMap<String, String>> listVerificationScripts) {

            Owner nativeOwner = Owner.NATIVE;

            this.adView = adView;

            verificationScripts = new ArrayList<>();

            // Each map is converted on its own. An entry that throws is printed and skipped, such
            // as one whose javascriptResourceUrl is missing so that new URL fails. The list can
            // therefore end up shorter than the input, or empty.
            if (listVerificationScripts != null && listVerificationScripts.size() > 0) {

                // convert verification script maps into verification script resources
                for (HashMap<String, String> mapVerificationScript : listVerificationScripts) {
                    try {
                        String verificationParameters = mapVerificationScript.get("verificationParameters");
                        String vendor = mapVerificationScript.get("vendor");
                        URL resourceUrl = new URL(mapVerificationScript.get("javascriptResourceUrl"));

                        VerificationScriptResource vsr;
                        // An empty vendor, but not a null one, gives a script with the URL only.
                        // Otherwise, non-empty verificationParameters give vendor, URL and
                        // parameters, and empty or missing ones give vendor and URL.
                        if (vendor != null && vendor.length() == 0) {
                            OmidUtils.checkNotNull(resourceUrl, "ResourceURL is null");
                            vsr = new VerificationScriptResource(null, resourceUrl, null);
                        } else if (verificationParameters != null && verificationParameters.length() > 0) {
                            OmidUtils.checkNotNullOrEmpty(vendor, "VendorKey is null or empty");
                            OmidUtils.checkNotNull(resourceUrl, "ResourceURL is null");
                            OmidUtils.checkNotNullOrEmpty(verificationParameters, "VerificationParameters is null or empty");
                            vsr = new VerificationScriptResource(vendor, resourceUrl, verificationParameters);
                        } else {
                            OmidUtils.checkNotNullOrEmpty(vendor, "VendorKey is null or empty");
                            OmidUtils.checkNotNull(resourceUrl, "ResourceURL is null");
                            vsr = new VerificationScriptResource(vendor, resourceUrl, null);
                        }

                        verificationScripts.add(vsr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A WebView session gets its scripts from the web content, so the converted
            // verificationScripts list is not passed here and videoEvents stays null;
            // setFullscreen checks for that null.
            if (adView instanceof WebView) {
                // create html Ad session
                WebView webView = (WebView) adView;
                OmidUtils.checkNotNull(partner, "Partner is null");
                OmidUtils.checkNotNull(webView, "WebView is null");
                adSessionContext = new AdSessionContext(partner, webView, null, null, "");
                // The native side owns impressions, but no owner is given for video events, so no
                // VideoEvents object is created for HTML sessions.
                adSessionConfig = AdSessionConfiguration.createAdSessionConfiguration(nativeOwner, null, false);
                adSession = AdSession.createAdSession(adSessionConfig, adSessionContext);
            } else {

                // Native sessions inject the OM SDK JavaScript themselves. If loadOmScript has no
                // content yet, as on a first call from the main thread, the null check below
                // throws and no session is created.
                String omSdkJsScriptContents = loadOmScript();

                // create native Ad session
                OmidUtils.checkNotNull(partner, "Partner is null");
                OmidUtils.checkNotNull(omSdkJsScriptContents, "OM SDK JS script content is null");
                OmidUtils.checkNotNull(verificationScripts, "VerificationScriptResources is null");
                adSessionContext = new AdSessionContext(partner, null, omSdkJsScriptContents, verificationScripts, "");
                // Here the native side owns video events too, which the owner check below requires
                // before VideoEvents is created.
                adSessionConfig = AdSessionConfiguration.createAdSessionConfiguration(nativeOwner, nativeOwner, false);
                AdSession nativeSession = AdSession.createAdSession(adSessionConfig, adSessionContext);
                adSession = nativeSession;

                // create the video events of the session
                OmidUtils.checkNotNull(nativeSession, "AdSession is null");
                // These checks require a native video-events owner, a session not yet started or
                // finished, and no VideoEvents already attached; a session freshly created above
                // passes all of them.
                if (nativeOwner != nativeSession.configuration.videoEventsOwner) {
                    throw new IllegalStateException("Cannot create VideoEvents for JavaScript AdSession");
                }
                if (nativeSession.started) {
                    throw new IllegalStateException("AdSession is started");
                }
                if (nativeSession.finished) {
                    throw new IllegalStateException("AdSession is finished");
                }
                if (nativeSession.publisher.videoEvents != null) {
                    throw new IllegalStateException("VideoEvents already exists for AdSession");
                }
                VideoEvents createdVideoEvents = new VideoEvents(nativeSession);
                // Storing the VideoEvents on the publisher links it to the session; the same
                // object is kept in videoEvents for the video reporting methods.
                nativeSession.publisher.videoEvents = createdVideoEvents;
                videoEvents = createdVideoEvents;

            }

            // attach the ad view to the session and detach it from any other session using it
            AdSession session = adSession;
            // Binding is skipped for a finished session, and also when the session already holds
            // this view.
            if (!session.finished) {
                OmidUtils.checkNotNull(adView, "AdView is null");
                if (session.getAdView() != adView) {
                    // The view is wrapped in a ViewReference, and the publisher state is reset to
                    // idle with a fresh timestamp.
                    session.adView = new ViewReference(adView);
                    AdSessionStatePublisher statePublisher = session.publisher;
                    statePublisher.lastStateTimestamp = OmidUtils.timestamp();
                    statePublisher.adState = AdSessionStatePublisher.AdState.AD_STATE_IDLE;
                    // Any other registered session still pointing at this view has its reference
                    // cleared, so only this session keeps tracking it.
                    Collection<AdSession> sessions = AdSessionRegistry.INSTANCE.getAdSessions();
                    if (sessions != null && sessions.size() > 0) {
                        for (AdSession otherSession : sessions) {
                            if (otherSession != session && otherSession.getAdView() == adView) {
                                otherSession.adView.clear();
                            }
                        }
                    }
                }
            }

            // start the session
            adSession.start();

        }

        /**
         * Removes the session from the manager right away, so getAdViewSession returns null at
         * once, while the OMID teardown is posted to the main looper. The 100 ms sleep only gives
         * the post a chance to run; nothing waits for it to finish, so the teardown may still be
         * pending when this returns.
         */
        @Override
        public void finishSession() {

            SASOpenMeasurementManagerImpl.this.adViewSessions.remove(adView);

            if (adSession != null) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // finish the session; once no session is active anymore, stop the shared OM SDK observers
                        AdSession session = adSession;
                        // Teardown runs only for a session not yet marked finished, but adSession
                        // is set to null in either case.
                        if (!session.finished) {
                            session.adView.clear();
                            if (!session.finished) {
                                session.friendlyObstructions.clear();
                            }
                            session.finished = true;
                            AdSessionStatePublisher statePublisher = session.publisher;
                            // The bridge is told to finish the session in the publisher's WebView
                            // before the publisher is destroyed below.
                            OmidBridge.INSTANCE.callMethod(statePublisher.getWebView(), "finishSession");
                            AdSessionRegistry registry = AdSessionRegistry.INSTANCE;
                            // isActive is read before and after the session is removed, so the
                            // shared observers are stopped only on the change from some active
                            // session to none.
                            boolean wasActive = registry.isActive();
                            registry.adSessions.remove(session);
                            registry.activeAdSessions.remove(session);
                            if (wasActive && !registry.isActive()) {
                                OmidManager sdkManager = OmidManager.getInstance();
                                TreeWalker treeWalker = TreeWalker.INSTANCE;
                                Handler walkerHandler = TreeWalker.workerHandler;
                                // Stops the scheduled tree walk and drops its worker handler, then
                                // clears the walked views and posts a clear task to the walker's
                                // main handler.
                                if (walkerHandler != null) {
                                    walkerHandler.removeCallbacks(TreeWalker.walkTask);
                                    TreeWalker.workerHandler = null;
                                }
                                treeWalker.walkedViews.clear();
                                TreeWalker.mainHandler.post(new TreeWalkerClearTask(treeWalker));
                                // The screen-state receiver is unregistered only when both a
                                // context and a receiver are set; the monitor's flags and listener
                                // are reset either way.
                                ScreenStateMonitor screenMonitor = ScreenStateMonitor.INSTANCE;
                                Context monitorContext = screenMonitor.context;
                                if (monitorContext != null) {
                                    BroadcastReceiver receiver = screenMonitor.screenReceiver;
                                    if (receiver != null) {
                                        monitorContext.unregisterReceiver(receiver);
                                        screenMonitor.screenReceiver = null;
                                    }
                                }
                                screenMonitor.started = false;
                                screenMonitor.screenOff = false;
                                screenMonitor.listener = null;
                                // The device volume observer is unregistered from the content
                                // resolver of its own context.
                                DeviceVolumeObserver contentObserver = sdkManager.deviceVolumeObserver;
                                contentObserver.context.getContentResolver().unregisterContentObserver(contentObserver);
                            }
                            // The publisher is destroyed and detached last, after the bridge call
                            // and registry updates that still use it.
                            session.publisher.destroy();
                            session.publisher = null;
                        }
                        // Cleared even when the session was already finished, so later calls on
                        // this object see no session.
                        adSession = null;
                    }
                };

                SCSUtil.getMainLooperHandler().post(r);
            }

            try {
                // give the posted finish a short time to run
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * Each video event method posts its work to the main looper, so events sent from one
         * thread reach OMID in call order. This one first checks that the session is started and
         * not finished, then publishes "complete" through the bridge to the publisher's WebView.
         * An IllegalStateException from the check is printed and dropped.
         */
        @Override
        public void onVideoComplete() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoEvents events = videoEvents;
                        OmidUtils.checkStartedAndNotFinished(events.adSession);
                        AdSessionStatePublisher statePublisher = events.adSession.publisher;
                        OmidBridge.INSTANCE.publishVideoEvent(statePublisher.getWebView(), "complete", null);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        @Override
        public void reportImpression() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Impression reporting is tied to adSession; a failure from either
                        // createAdEvents or impressionOccurred is only logged.
                        AdEvents impressionEvent = AdEvents.createAdEvents(adSession);
                        impressionEvent.impressionOccurred();

                        SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "trigger impression for Open Measurement SDK");
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);

        }

        /**
         * Only native sessions have videoEvents, so for WebView sessions this does nothing.
         * Otherwise true maps to FULLSCREEN and false to NORMAL.
         */
        @Override
        public void setFullscreen(final boolean fullscreen) {
            if (videoEvents != null) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PlayerState playerState = fullscreen ? PlayerState.FULLSCREEN : PlayerState.NORMAL;
                            videoEvents.playerStateChange(playerState);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                };

                SCSUtil.getMainLooperHandler().post(r);

            }
        }

        /**
         * Duration and volume are passed to VideoEvents.start unchanged; an IllegalStateException
         * from it is printed and dropped.
         */
        @Override
        public void startVideo(final float duration, final float volume) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.start(duration, volume);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Builds VAST properties from a fixed true flag, the given duration and isSkipper values,
         * and a STANDALONE position, then reports them as the loaded event.
         */
        @Override
        public void notifyVideoLoaded(final float duration, final boolean isSkipper) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        Position position = Position.STANDALONE;
                        OmidUtils.checkNotNull(position, "Position is null");
                        VastProperties vastProperties = new VastProperties(true, duration, isSkipper, position);
                        videoEvents.loaded(vastProperties);

                        SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "trigger onVideoAdLoaded for Open Measurement SDK");

                    } catch (IllegalArgumentException | IllegalStateException e) {
                        SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "Can not notify Open Measurement SDK of impression: " + e.getMessage());
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Publishes "skipped" the same way onVideoComplete publishes "complete", with the same
         * started-and-not-finished check.
         */
        @Override
        public void skip() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoEvents events = videoEvents;
                        OmidUtils.checkStartedAndNotFinished(events.adSession);
                        AdSessionStatePublisher statePublisher = events.adSession.publisher;
                        OmidBridge.INSTANCE.publishVideoEvent(statePublisher.getWebView(), "skipped", null);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Publishes "pause" through the bridge after the same session-state check as the other
         * video events.
         */
        @Override
        public void pauseVideo() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoEvents events = videoEvents;
                        OmidUtils.checkStartedAndNotFinished(events.adSession);
                        AdSessionStatePublisher statePublisher = events.adSession.publisher;
                        OmidBridge.INSTANCE.publishVideoEvent(statePublisher.getWebView(), "pause", null);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Publishes "resume" through the bridge after the same session-state check as the other
         * video events.
         */
        @Override
        public void resumeVideo() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoEvents events = videoEvents;
                        OmidUtils.checkStartedAndNotFinished(events.adSession);
                        AdSessionStatePublisher statePublisher = events.adSession.publisher;
                        OmidBridge.INSTANCE.publishVideoEvent(statePublisher.getWebView(), "resume", null);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Reports the new volume through VideoEvents; an IllegalStateException is printed and
         * dropped.
         */
        @Override
        public void setVolume(final float volume) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        videoEvents.volumeChange(volume);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Publishes "firstQuartile" through the bridge once the session is started and not
         * finished.
         */
        @Override
        public void reportFirstQuartile() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoEvents events = videoEvents;
                        OmidUtils.checkStartedAndNotFinished(events.adSession);
                        AdSessionStatePublisher statePublisher = events.adSession.publisher;
                        OmidBridge.INSTANCE.publishVideoEvent(statePublisher.getWebView(), "firstQuartile", null);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Publishes "midpoint" through the bridge once the session is started and not finished.
         */
        @Override
        public void reportMidpoint() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoEvents events = videoEvents;
                        OmidUtils.checkStartedAndNotFinished(events.adSession);
                        AdSessionStatePublisher statePublisher = events.adSession.publisher;
                        OmidBridge.INSTANCE.publishVideoEvent(statePublisher.getWebView(), "midpoint", null);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Publishes "thirdQuartile" through the bridge once the session is started and not
         * finished.
         */
        @Override
        public void reportThirdQuartile() {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        VideoEvents events = videoEvents;
                        OmidUtils.checkStartedAndNotFinished(events.adSession);
                        AdSessionStatePublisher statePublisher = events.adSession.publisher;
                        OmidBridge.INSTANCE.publishVideoEvent(statePublisher.getWebView(), "thirdQuartile", null);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            };

            SCSUtil.getMainLooperHandler().post(r);
        }

        /**
         * Unlike the event methods, this runs on the caller's thread rather than being posted to
         * the main looper; an IllegalArgumentException or IllegalStateException from the add is
         * logged.
         */
        @Override
        public void addFriendlyObstruction(View view) {
            try {
                adSession.addFriendlyObstruction(view);
            } catch (IllegalArgumentException | IllegalStateException e) {
                SCSLog.getSharedInstance().log("SASOpenMeasurementManagerImpl", "Can not add Open Measurement SDK friendly obstruction: " + e.getMessage());
            }
        }
    }

}
