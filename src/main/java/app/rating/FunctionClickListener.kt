/*
 * Adapts a Kotlin function to DialogInterface.OnClickListener, passing the dialog and the pressed
 * button straight through.
 */
package app.rating

import android.content.DialogInterface

class FunctionClickListener(private val function: (dialog: DialogInterface, which: Int) -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        function(dialog, which)
    }
}
