/*
 * A white FrameLayout with a default ProgressBar centered in it, built entirely in the
 * constructor.
 */
package app.ads.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

internal class LoadingView(context: Context) : FrameLayout(context) {

    init {
        setBackgroundColor(Color.WHITE)
        // loading view
        ProgressBar(context, null).apply {
            // Wrap-content size with center gravity keeps the bar at its own size in the middle of
            // the white frame.
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            addView(this, params)
        }
    }
}
