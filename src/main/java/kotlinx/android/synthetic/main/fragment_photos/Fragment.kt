// The views of layout/fragment_photos.xml by id on a fragment, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.fragment_photos

import android.widget.GridView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixsadex.android.bordeaux.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.grid_view get() = FragmentViews.find<GridView>(this, R.id.grid_view)
val Fragment.photos_loader get() = FragmentViews.find<ProgressBar>(this, R.id.photos_loader)
val Fragment.photos_error get() = FragmentViews.find<TextView>(this, R.id.photos_error)
val Fragment.fab get() = FragmentViews.find<FloatingActionButton>(this, R.id.fab)
