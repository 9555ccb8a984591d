// The views of layout/item_pager_tordetec_tendances.xml by id on a fragment, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.item_pager_tordetec_tendances

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixsadex.android.bordeaux.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.dateMAJTendances get() = FragmentViews.find<TextView>(this, R.id.dateMAJTendances)
val Fragment.pictoMatin1 get() = FragmentViews.find<ImageView>(this, R.id.pictoMatin1)
val Fragment.pictoMatin2 get() = FragmentViews.find<ImageView>(this, R.id.pictoMatin2)
val Fragment.commentaryTendances get() = FragmentViews.find<TextView>(this, R.id.commentaryTendances)
