// The views of layout/activity_settings.xml by id on an activity, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.activity_settings

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import com.ixsadex.android.bordeaux.R

val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
