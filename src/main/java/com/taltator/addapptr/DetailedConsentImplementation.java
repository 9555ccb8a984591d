/*
 * Base for the detailed consent types. It keeps one consent string and moves it to or from the
 * default shared preferences under the key "IABConsent_ConsentString". Each subclass picks the
 * direction in reconfigure: either it reads the stored value or it writes its own.
 */
package com.taltator.addapptr;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.taltator.addapptr.module.Logger;

public abstract class DetailedConsentImplementation implements AATKit.DetailedConsent {

    public String consentString;

    public String getConsentString() {
        return consentString;
    }

    public DetailedConsentImplementation() { }

    public DetailedConsentImplementation(String consentString) {
        this.consentString = consentString;
    }

    public void readConsentStringFromSharedPreferences(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Null when nothing has been stored, so the in-memory string can become null here.
        consentString = sharedPreferences.getString("IABConsent_ConsentString", null);

        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.d(this, "Reading consent string from shared preferences: " + consentString);
        }
    }

    public void saveConsentStringToSharedPreferences(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply writes in the background. Storing a null string removes the key, as
        // SharedPreferences treats a null value as a removal.
        sharedPreferences.edit().putString("IABConsent_ConsentString", consentString).apply();

        if (Logger.isLoggable(Log.DEBUG)) {
            Logger.d(this, "Writing consent string to shared preferences: " + consentString);
        }
    }

    public abstract void reconfigure(Context context);

    /**
     * Replaces the string in memory only. Nothing is stored until a subclass's reconfigure writes
     * it.
     */
    public void updateConsentString(String s) {
        consentString = s;
    }
}
