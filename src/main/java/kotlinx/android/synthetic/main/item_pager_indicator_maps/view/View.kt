// The views of layout/item_pager_indicator_maps.xml by id on a view, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.item_pager_indicator_maps.view

import android.view.View
import android.widget.TextView
import com.ixsadex.android.bordeaux.R

val View.dateItem get() = findViewById<TextView>(R.id.dateItem)
val View.dateNumberItem get() = findViewById<TextView>(R.id.dateNumberItem)
