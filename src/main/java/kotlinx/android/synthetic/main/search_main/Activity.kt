// The views of layout/search_main.xml by id on an activity, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.search_main

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.ixsadex.android.bordeaux.R

val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.searchRes get() = findViewById<TextView>(R.id.searchRes)
val Activity.search_loader get() = findViewById<ProgressBar>(R.id.search_loader)
val Activity.search_recycler get() = findViewById<RecyclerView>(R.id.search_recycler)
