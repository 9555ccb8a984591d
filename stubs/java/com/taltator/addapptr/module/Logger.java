// Stand-in for AATKit's logger (see AATKit.java): writes to android.util.Log under the caller's
// class name.
package com.taltator.addapptr.module;

import android.util.Log;

public class Logger {
    public static boolean isLoggable(int level) {
        return Log.isLoggable("AATKit", level);
    }

    private static String tag(Object caller) {
        return (caller instanceof Class ? (Class<?>) caller : caller.getClass()).getSimpleName();
    }

    public static void v(Object caller, String message) {
        Log.v(tag(caller), message);
    }

    public static void d(Object caller, String message) {
        Log.d(tag(caller), message);
    }

    public static void i(Object caller, String message) {
        Log.i(tag(caller), message);
    }

    public static void w(Object caller, String message) {
        Log.w(tag(caller), message);
    }

    public static void e(Object caller, String message) {
        Log.e(tag(caller), message);
    }

    public static void e(Object caller, String message, Throwable error) {
        Log.e(tag(caller), message, error);
    }
}
