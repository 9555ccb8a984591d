// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): Firebase needs a project
// configuration and Google's servers, which don't exist here; nothing is reported.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {}
}
