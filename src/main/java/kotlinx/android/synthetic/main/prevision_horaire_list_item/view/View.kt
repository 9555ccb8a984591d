// The views of layout/prevision_horaire_list_item.xml by id on a view, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.prevision_horaire_list_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsadex.android.bordeaux.R

val View.dateItem get() = findViewById<TextView>(R.id.dateItem)
val View.pictoMatin get() = findViewById<ImageView>(R.id.pictoMatin)
val View.tempMatin get() = findViewById<TextView>(R.id.tempMatin)
val View.pictoPluie get() = findViewById<ImageView>(R.id.pictoPluie)
val View.valuePluie get() = findViewById<TextView>(R.id.valuePluie)
val View.pictoVent get() = findViewById<ImageView>(R.id.pictoVent)
val View.valueVent get() = findViewById<TextView>(R.id.valueVent)
