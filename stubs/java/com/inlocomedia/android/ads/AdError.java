// Stand-in for the In Loco ads SDK (see AdView.java).
package com.inlocomedia.android.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
