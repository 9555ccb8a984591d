/*
 * Contract for putting the image at a URL into a given ImageView.
 */
package app.ads.contract

import android.widget.ImageView

interface ImageLoader {
    fun showImage(url: String, imageView: ImageView)
}
