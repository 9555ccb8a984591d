// Stand-in for the Open Measurement SDK's view tree walker (see ../Omid.java): it walks nothing,
// but keeps the state that the vendored manager clears.
package com.iab.omid.library.smartadserver.walking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

public class TreeWalker {
    public static final TreeWalker INSTANCE = new TreeWalker();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler workerHandler;
    public static final Runnable walkTask = () -> {};
    public final ArrayList<View> walkedViews = new ArrayList<>();
}
