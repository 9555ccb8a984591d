// The views of layout/fragment_maps.xml by id on a fragment, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.fragment_maps

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ixsadex.android.bordeaux.R
import kotlinx.android.synthetic.FragmentViews

/**
 * FragmentViews.find searches getView() or, while BaseLayoutFragment.initViews() runs, that
 * class's view field. These getters therefore work inside initViews() as well. They give null only
 * when neither holds a view.
 */
val Fragment.tabs_maps get() = FragmentViews.find<TabLayout>(this, R.id.tabs_maps)
val Fragment.maps_pager_container get() = FragmentViews.find<FrameLayout>(this, R.id.maps_pager_container)
/**
 * maps_pager and maps_pager_indicator are two separate ViewPagers, each found by its own id.
 */
val Fragment.maps_pager get() = FragmentViews.find<ViewPager>(this, R.id.maps_pager)
val Fragment.maps_pager_indicator_container get() = FragmentViews.find<FrameLayout>(this, R.id.maps_pager_indicator_container)
val Fragment.maps_pager_indicator get() = FragmentViews.find<ViewPager>(this, R.id.maps_pager_indicator)
