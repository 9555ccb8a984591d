// The views of layout/item_favorite.xml by id on a view, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.item_favorite.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixsadex.android.bordeaux.R

/**
 * These getters run on a row's root view, and findViewById searches only that view and its
 * descendants. Each getter therefore finds only that row's child, and gives null for an id outside
 * the row. Every read searches again, so an adapter binding many rows may keep the views it found.
 */
val View.fave_title get() = findViewById<TextView>(R.id.fave_title)
val View.tv_expert get() = findViewById<TextView>(R.id.tv_expert)
val View.picto_expert get() = findViewById<ImageView>(R.id.picto_expert)
val View.fave_pictoMatin get() = findViewById<ImageView>(R.id.fave_pictoMatin)
val View.fave_tempMatin get() = findViewById<TextView>(R.id.fave_tempMatin)
val View.fave_pictoAprem get() = findViewById<ImageView>(R.id.fave_pictoAprem)
val View.fave_tempAprem get() = findViewById<TextView>(R.id.fave_tempAprem)
val View.fave_skyline get() = findViewById<ImageView>(R.id.fave_skyline)
val View.picto_delete get() = findViewById<ImageView>(R.id.picto_delete)
