/*
 * Hides the fragment's photo loader and shows its grid view, run after photos load.
 */
package app.photos

import android.view.View
import kotlinx.android.synthetic.main.fragment_photos.*

class HideLoaderRunnable(private val fragment: PhotosFragment) : Runnable {

    override fun run() {
        fragment.photos_loader.visibility = View.GONE
        fragment.grid_view.visibility = View.VISIBLE
    }

}
