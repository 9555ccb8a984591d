/*
 * Loads the consent string stored in the default shared preferences each time reconfigure is
 * called.
 */
package com.taltator.addapptr;

import android.content.Context;

@SuppressWarnings("unused")
public class ConsentAutomatic extends DetailedConsentImplementation {
    @Override
    public void reconfigure(Context context) {
        readConsentStringFromSharedPreferences(context);
    }
}
