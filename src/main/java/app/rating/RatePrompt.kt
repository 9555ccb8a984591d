/*
 * Shows the rate-this-app dialog and records the user's answer in default shared preferences,
 * where RatePromptCheck reads it to decide when to ask again. All three buttons share one
 * RateDialogListener, each wrapped in a FunctionClickListener, which branches on the button code
 * and then dismisses the dialog.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import app.ui.res.StringIds

object RatePrompt {

    val mainHandler = Handler(Looper.getMainLooper())
    var pendingTask : Runnable = Runnable { }

    /**
     * One instance serves all three buttons, so it tells them apart only by the which code.
     */
    private class RateDialogListener(private val context: Context) : (DialogInterface, Int) -> Unit {
        override fun invoke(dialog: DialogInterface, which: Int) {
            when (which) {
                // Later sets click_later, clears click_nothks and stamps date_lastclic with now,
                // so RatePromptCheck waits 10 days from that stamp before asking again.
                DialogInterface.BUTTON_NEUTRAL -> {
                    putBooleanPref("click_later", true, context)
                    putBooleanPref("click_nothks", false, context)
                    putLongPref("date_lastclic", System.currentTimeMillis(), context)
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    // Setting dontshowagain makes RatePromptCheck skip the prompt from then on,
                    // even if no store page opens.
                    putBooleanPref("dontshowagain", true, context)
                    val intent = Intent(Intent.ACTION_VIEW)
                    // If no app handles market: links, the store's web page opens instead.
                    intent.data = Uri.parse("market://details?id=" + context.applicationContext.packageName)
                    try {
                        context.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.applicationContext.packageName)))
                    }
                }
                // No thanks mirrors Later with the two flags swapped, so the check waits 60 days
                // from date_lastclic.
                DialogInterface.BUTTON_NEGATIVE -> {
                    putBooleanPref("click_nothks", true, context)
                    putBooleanPref("click_later", false, context)
                    putLongPref("date_lastclic", System.currentTimeMillis(), context)
                }
            }
            // Runs after every button, including any code the when does not match.
            dialog.dismiss()
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later read in the same process sees the value.
     */
    private fun putBooleanPref(key: String, value: Boolean, context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(key, value)
                .apply()
    }

    private fun putLongPref(key: String, value: Long, context: Context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putLong(key, value)
                .apply()
    }

    /**
     * Nothing is written to preferences until a button is pressed, so a dialog closed some other
     * way leaves the state unchanged.
     */
    fun showRateDialog(context: Context) {
        val listener = RateDialogListener(context)
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getText(StringIds.app_name))
        builder.setMessage(context.getString(StringIds.rate_text))
        builder.setPositiveButton(context.getText(StringIds.rate_yes), FunctionClickListener(listener))
        builder.setNeutralButton(context.getText(StringIds.rate_later), FunctionClickListener(listener))
        builder.setNegativeButton(context.getText(StringIds.rate_no), FunctionClickListener(listener))
        builder.create().show()
    }
}
