// Stand-in for the Open Measurement SDK's weak view reference (see ../Omid.java).
package com.iab.omid.library.smartadserver.weakreference;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewReference extends WeakReference<View> {
    public ViewReference(View view) {
        super(view);
    }
}
