// The views of layout/item_app.xml by id on a view, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.item_app.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsadex.android.bordeaux.R

val View.app_exp_icon get() = findViewById<ImageView>(R.id.app_exp_icon)
val View.app_exp_fave get() = findViewById<ImageView>(R.id.app_exp_fave)
val View.app_exp_name get() = findViewById<TextView>(R.id.app_exp_name)
val View.app_exp_install get() = findViewById<TextView>(R.id.app_exp_install)
