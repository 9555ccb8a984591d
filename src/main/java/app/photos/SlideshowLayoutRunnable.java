/*
 * Runs one of two UI steps on a SlideshowFragment's root view, picked by the mode fixed at
 * construction. Mode 0 hides the photos_loader progress bar and shows the recycler_slideshow list.
 * Mode 1 scrolls that list to the position held in the fragment's arguments. Views are looked up
 * again on each run, and any view that is not found is skipped.
 */
package app.photos;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.ViewIds;
import app.main.base.BaseWeatherFragment;

/**
 * Both modes act on the given SlideshowFragment.
 */
public final class SlideshowLayoutRunnable implements Runnable {
    // 0: show the slideshow once loaded, 1: scroll to the requested position
    public final int mode;
    public final SlideshowFragment fragment;

    public SlideshowLayoutRunnable(int mode, SlideshowFragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // This is the scroll target when the fragment has no arguments bundle, and getInt also
        // returns 0 when positionKey is absent.
        int position = 0;
        if (this.mode != 0) {
            if (this.mode != 1) {
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            RecyclerView recyclerView = this.fragment.view.findViewById(ViewIds.recycler_slideshow);
            RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
            // A missing or non-linear layout manager becomes null, so the scroll is skipped
            // instead of the cast failing.
            if (!(layoutManager instanceof LinearLayoutManager)) {
                layoutManager = null;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            if (linearLayoutManager != null) {
                Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    position = arguments.getInt(BaseWeatherFragment.positionKey, 0);
                }
                linearLayoutManager.scrollToPosition(position);
                return;
            }
            return;
        }
        ProgressBar progressBar = this.fragment.view.findViewById(ViewIds.photos_loader);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        RecyclerView recyclerView2 = this.fragment.view.findViewById(ViewIds.recycler_slideshow);
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(View.VISIBLE);
        }
    }
}
