package com.ixsadex.android.datas.volley;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

/** NetworkImageView whose loaded bitmap fades in. */
public class FadeInNetworkImageView extends NetworkImageView {

    private static final int FADE_IN_TIME_MS = 250;

    public FadeInNetworkImageView(Context context) {
        super(context);
    }

    public FadeInNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null) {
            // An ObjectAnimator runs even while the grid holds the cell detached, where animate()
            // would wait for an attach that a recycled cell doesn't get, leaving it transparent.
            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(FADE_IN_TIME_MS).start();
        }
    }
}
