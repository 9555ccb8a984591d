// The views of layout/item_pager_tordetec_day.xml by id on a fragment, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.item_pager_tordetec_day

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.widget.CustomTextView
import kotlinx.android.synthetic.FragmentViews

/**
 * Each getter goes through FragmentViews.find, so it works once getView() is set and also inside
 * BaseLayoutFragment.initViews(), before that. With neither view it gives null. The type is a
 * platform type, so a Kotlin caller that does not check for null gets a NullPointerException on
 * first use.
 */
val Fragment.dateMAJ get() = FragmentViews.find<TextView>(this, R.id.dateMAJ)
val Fragment.date_day get() = FragmentViews.find<TextView>(this, R.id.date_day)
val Fragment.date_day_number get() = FragmentViews.find<TextView>(this, R.id.date_day_number)
val Fragment.date_month get() = FragmentViews.find<TextView>(this, R.id.date_month)
val Fragment.fete get() = FragmentViews.find<TextView>(this, R.id.fete)
val Fragment.ephem get() = FragmentViews.find<TextView>(this, R.id.ephem)
/**
 * pictoMatin and tempMatin are also declared on View in the prevision_horaire_list_item package.
 * The receiver type, Fragment here and View there, decides which declaration a call resolves to.
 */
val Fragment.pictoMatin get() = FragmentViews.find<ImageView>(this, R.id.pictoMatin)
val Fragment.pictoApresMidi get() = FragmentViews.find<ImageView>(this, R.id.pictoApresMidi)
val Fragment.captionSoiree get() = FragmentViews.find<TextView>(this, R.id.captionSoiree)
val Fragment.pictoSoiree get() = FragmentViews.find<ImageView>(this, R.id.pictoSoiree)
val Fragment.captionNuit get() = FragmentViews.find<TextView>(this, R.id.captionNuit)
val Fragment.pictoNuit get() = FragmentViews.find<ImageView>(this, R.id.pictoNuit)
val Fragment.tempMatin get() = FragmentViews.find<TextView>(this, R.id.tempMatin)
val Fragment.tempAprem get() = FragmentViews.find<TextView>(this, R.id.tempAprem)
val Fragment.ecart_container get() = FragmentViews.find<LinearLayout>(this, R.id.ecart_container)
val Fragment.ecart_arrow get() = FragmentViews.find<ImageView>(this, R.id.ecart_arrow)
val Fragment.tempEcart get() = FragmentViews.find<TextView>(this, R.id.tempEcart)
/**
 * Nothing is cached: binding every view of this page in one pass walks the fragment's view tree
 * once per getter read.
 */
val Fragment.current_temp_layout get() = FragmentViews.find<FrameLayout>(this, R.id.current_temp_layout)
val Fragment.current_temp_label get() = FragmentViews.find<TextView>(this, R.id.current_temp_label)
/**
 * These two are cast to CustomTextView, the app's TextView subclass. If the layout holds a plain
 * TextView under either id, the read throws ClassCastException.
 */
val Fragment.current_temp_value get() = FragmentViews.find<CustomTextView>(this, R.id.current_temp_value)
val Fragment.current_temp_value_dev get() = FragmentViews.find<CustomTextView>(this, R.id.current_temp_value_dev)
val Fragment.confirm_layout get() = FragmentViews.find<FrameLayout>(this, R.id.confirm_layout)
val Fragment.confirm_label get() = FragmentViews.find<TextView>(this, R.id.confirm_label)
val Fragment.current_pollute_layout get() = FragmentViews.find<FrameLayout>(this, R.id.current_pollute_layout)
val Fragment.current_pollute_label get() = FragmentViews.find<TextView>(this, R.id.current_pollute_label)
val Fragment.current_pollute_value get() = FragmentViews.find<TextView>(this, R.id.current_pollute_value)
val Fragment.current_pollute_info get() = FragmentViews.find<TextView>(this, R.id.current_pollute_info)
val Fragment.pluiePicto get() = FragmentViews.find<ImageView>(this, R.id.pluiePicto)
val Fragment.pluieValue get() = FragmentViews.find<TextView>(this, R.id.pluieValue)
val Fragment.ventPicto get() = FragmentViews.find<ImageView>(this, R.id.ventPicto)
val Fragment.ventValue get() = FragmentViews.find<TextView>(this, R.id.ventValue)
val Fragment.rafales get() = FragmentViews.find<TextView>(this, R.id.rafales)
val Fragment.commentary get() = FragmentViews.find<TextView>(this, R.id.commentary)
