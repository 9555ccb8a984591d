/*
 * Stateless listener that dismisses the dialog whose button was pressed.
 */
package app.rating

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = dialog!!.dismiss()
}
