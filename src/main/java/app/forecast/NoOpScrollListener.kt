package app.forecast

import android.view.ViewTreeObserver

/**
 * A scroll change listener that does nothing
 */
object NoOpScrollListener : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() = Unit
}
