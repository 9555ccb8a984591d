package com.ixsadex.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Date;

/** Small helpers of the parsers and forms: today's date test, hiding the keyboard. */
public class TmpUtils {

    /** False for null. */
    public static boolean isToday(Date date) {
        return date != null && DateUtils.dayKey(date) == DateUtils.dayKey(new Date());
    }

    /** Hides the keyboard shown for view; does nothing without an activity. */
    public static void hideSoftKeyboard(Activity activity, View view) {
        if (activity != null) {
            final InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
