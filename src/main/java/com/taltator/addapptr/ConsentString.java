/*
 * Holds a consent string supplied by the caller. On reconfigure it writes the string to the
 * default shared preferences key that ConsentAutomatic reads back.
 */
package com.taltator.addapptr;

import android.content.Context;

@SuppressWarnings("unused")
public class ConsentString extends DetailedConsentImplementation {

    public ConsentString(String consentString) {
        super(consentString);
    }

    @Override
    public void reconfigure(Context context) {
        saveConsentStringToSharedPreferences(context);
    }

    @Override
    public String toString() {
        return "ConsentString{" +
                "consentString='" + getConsentString() + '\'' +
                '}';
    }
}
