package com.ixsadex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's text view, inflated from its layouts. */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
