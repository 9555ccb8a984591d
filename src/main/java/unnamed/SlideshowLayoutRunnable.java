package unnamed;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ViewIds;
import app.main.core.ui.fragment.photos.PhotoSlideshowFragment;

/**
 * Both modes act on the fragment behind PhotosLoadListener, reached through this$0.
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
            RecyclerView recyclerView = (RecyclerView) ((PhotoSlideshowFragment.PhotosLoadListener) this.listener).this$0.findCachedViewById(ViewIds.recycler_slideshow);
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            if (!(layoutManager instanceof LinearLayoutManager)) {
                layoutManager = null;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager != null) {
                Bundle arguments = ((PhotoSlideshowFragment.PhotosLoadListener) this.listener).this$0.getArguments();
                if (arguments != null) {
                    position = arguments.getInt("position", 0);
                }
                linearLayoutManager.N0(position);
                return;
            }
            return;
        }
        ProgressBar progressBar = (ProgressBar) ((PhotoSlideshowFragment.PhotosLoadListener) this.listener).this$0.findCachedViewById(ViewIds.photos_loader);
        if (progressBar != null) {
            // 8 is View.GONE and 0 is View.VISIBLE: the loader leaves the layout and the list is
            // shown.
            progressBar.setVisibility(8);
        }
        RecyclerView recyclerView2 = (RecyclerView) ((PhotoSlideshowFragment.PhotosLoadListener) this.listener).this$0.findCachedViewById(ViewIds.recycler_slideshow);
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(0);
        }
    }
}
