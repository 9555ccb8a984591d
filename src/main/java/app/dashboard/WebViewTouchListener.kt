/*
 * Turns touches on a dashboard WebView into clicks on the row that holds it.
 */
package app.dashboard

import android.view.MotionEvent
import android.view.View

class WebViewTouchListener(private val holder: DashboardAdapter.ViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            holder.itemView.callOnClick()
        }
        // Returning true consumes every event, so the page itself never receives touches.
        return true
    }
}
