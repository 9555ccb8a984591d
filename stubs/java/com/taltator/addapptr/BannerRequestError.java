// Stand-in for AATKit's banner request error (see AATKit.java).
package com.taltator.addapptr;

public class BannerRequestError {
    private final String message;

    public BannerRequestError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
