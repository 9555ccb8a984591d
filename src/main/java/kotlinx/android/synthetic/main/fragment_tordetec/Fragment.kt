// The views of layout/fragment_tordetec.xml by id on a fragment, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.fragment_tordetec

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ixsadex.android.bordeaux.R
import kotlinx.android.synthetic.FragmentViews

val Fragment.tordetec_pager get() = FragmentViews.find<ViewPager>(this, R.id.tordetec_pager)
val Fragment.recyclerViewContainer get() = FragmentViews.find<NestedScrollView>(this, R.id.recyclerViewContainer)
val Fragment.recyclerView get() = FragmentViews.find<RecyclerView>(this, R.id.recyclerView)
