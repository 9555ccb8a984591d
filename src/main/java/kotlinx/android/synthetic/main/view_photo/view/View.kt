// The views of layout/view_photo.xml by id on a view, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.view_photo.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsadex.android.bordeaux.R

val View.photo get() = findViewById<ImageView>(R.id.photo)
val View.caption get() = findViewById<TextView>(R.id.caption)
