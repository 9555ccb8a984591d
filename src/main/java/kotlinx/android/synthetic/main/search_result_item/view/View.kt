// The views of layout/search_result_item.xml by id on a view, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.search_result_item.view

import android.view.View
import android.widget.TextView
import com.ixsadex.android.bordeaux.R

val View.menu_item_txtName get() = findViewById<TextView>(R.id.menu_item_txtName)
