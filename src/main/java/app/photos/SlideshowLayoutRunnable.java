package app.photos;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ViewIds;

/**
 * Both modes act on the SlideshowFragment passed as listener.
 */
public final class SlideshowLayoutRunnable implements Runnable {
    // 0: show the slideshow once loaded, 1: scroll to the requested position
    public final int mode;
    public final Object listener;

    public SlideshowLayoutRunnable(int mode, Object listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Used when the fragment has no arguments or no "position" key, which means the first
        // item.
        int position = 0;
        if (this.mode != 0) {
            if (this.mode != 1) {
                // Any other mode throws a NullPointerException.
                throw null;
            }
            // Views can be null when run, so each step checks for null. A layout manager that is
            // not a LinearLayoutManager leaves the list unscrolled.
            RecyclerView recyclerView = (RecyclerView) ((SlideshowFragment) this.listener).view.findViewById(ViewIds.recycler_slideshow);
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            if (!(layoutManager instanceof LinearLayoutManager)) {
                layoutManager = null;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager != null) {
                Bundle arguments = ((SlideshowFragment) this.listener).getArguments();
                if (arguments != null) {
                    position = arguments.getInt("position", 0);
                }
                linearLayoutManager.scrollToPosition(position);
                return;
            }
            return;
        }
        ProgressBar progressBar = (ProgressBar) ((SlideshowFragment) this.listener).view.findViewById(ViewIds.photos_loader);
        if (progressBar != null) {
            // 8 is View.GONE and 0 is View.VISIBLE: the loader leaves the layout and the list is
            // shown.
            progressBar.setVisibility(8);
        }
        RecyclerView recyclerView2 = (RecyclerView) ((SlideshowFragment) this.listener).view.findViewById(ViewIds.recycler_slideshow);
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(0);
        }
    }
}
