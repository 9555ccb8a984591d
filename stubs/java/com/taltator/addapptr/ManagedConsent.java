// Stand-in for AATKit's managed consent (see AATKit.java). It shows no consent screen of its own:
// while no IAB consent string is stored under IABConsent_ConsentString, it asks its delegate for a
// user interface each time AATKit applies it, and counts the requests to present its dialog.
package com.taltator.addapptr;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;

public class ManagedConsent implements AATKit.DetailedConsent {
    public enum Language { FRENCH }

    public interface ManagedConsentDelegate {
        void managedConsentNeedsUserInterface(ManagedConsent managedConsent);
    }

    private final ManagedConsentDelegate delegate;
    public int dialogsPresented;

    public ManagedConsent(ManagedConsentDelegate delegate) {
        this.delegate = delegate;
    }

    public void setSupportedLanguages(ArrayList<Language> languages) {}

    @Override
    public void reconfigure(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("IABConsent_ConsentString", null);
        if (TextUtils.isEmpty(stored)) {
            delegate.managedConsentNeedsUserInterface(this);
        }
    }

    public void presentConsentDialog(Activity activity, Runnable onClose) {
        dialogsPresented++;
    }
}
