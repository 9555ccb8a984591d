// The views of layout/fragment_photos_slideshow.xml by id on a fragment, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.fragment_photos_slideshow

import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixsadex.android.bordeaux.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.recycler_slideshow get() = FragmentViews.find<RecyclerView>(this, R.id.recycler_slideshow)
val Fragment.photos_loader get() = FragmentViews.find<ProgressBar>(this, R.id.photos_loader)
val Fragment.photos_error get() = FragmentViews.find<TextView>(this, R.id.photos_error)
