/*
 * When run, builds and shows an alert with a title, a message and ok and cancel buttons. Being a
 * Runnable, it can be passed to anything that runs tasks, such as a Handler.
 */
package app.rating

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import app.ui.res.StringIds

class ConfirmDialog(private val activity: Activity,
                    private val title: String,
                    private val message: String,
                    private val positiveListener: DialogInterface.OnClickListener?,
                    private val defaultListener: DialogInterface.OnClickListener,
                    private val negativeListener: DialogInterface.OnClickListener?
) : Runnable {
    override fun run () {
        val dialog = AlertDialog.Builder(activity).create()
        dialog.setTitle(title)
        dialog.setMessage(message)
        // Each button uses its own listener when one is given, and the shared defaultListener when
        // it is null.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getText(StringIds.ok),
                positiveListener ?: defaultListener)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(StringIds.cancel),
                negativeListener ?: defaultListener)
        // The dialog has to be shown on a thread that can show UI for this activity.
        dialog.show()
    }
}
