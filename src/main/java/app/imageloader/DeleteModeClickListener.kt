/*
 * Each click flips the activity's edit mode, swaps the delete icon to match the new state, and
 * redraws every favourites row.
 */
package app.imageloader

import android.view.View
import android.widget.ImageView
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MainActivity

class DeleteModeClickListener(val deleteIcon: ImageView, val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.editMode = !activity.editMode
        deleteIcon.setImageResource(if (activity.editMode) R.drawable.picto_delete_open else R.drawable.picto_delete)
        activity.favesAdapter?.notifyDataSetChanged()
    }
}
