/*
 * Decides, each time it runs, whether to show the rating prompt. Nothing happens if the context is
 * no longer a live Activity or the user chose to rate. Otherwise the first run records the launch
 * time. From 5 days later the prompt shows if it was never answered, 10 days after Later, or 60
 * days after No thanks.
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Holds the context weakly, so a queued check does not keep a closed activity in memory.
 */
class RatePromptCheck(private val contextRef: WeakReference<Context>) : Runnable {

    override fun run() {
        val context = contextRef.get()

        if (context is Activity && !context.isFinishing) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            if (!prefs.getBoolean("dontshowagain", false)) {
                val editor = prefs.edit()
                // 0 means not yet recorded: the first run stores now as T, and the prompt can
                // first show at T plus 5 days.
                var dateFirstLaunch = prefs.getLong("date_firstlaunch", 0)
                if (dateFirstLaunch == 0L) {
                    dateFirstLaunch = System.currentTimeMillis()
                    editor.putLong("date_firstlaunch", dateFirstLaunch)
                }
                if (System.currentTimeMillis() >= dateFirstLaunch + TimeUnit.DAYS.toMillis(5)) {
                    val lastClick = prefs.getLong("date_lastclic", 0)
                    // 0 means neither Later nor No thanks was ever pressed, so the prompt shows on
                    // every eligible run until one is.
                    if (lastClick == 0L) {
                        RatePrompt.showRateDialog(context)
                    } else if (prefs.getBoolean("click_later", false)
                            && System.currentTimeMillis() >= lastClick + TimeUnit.DAYS.toMillis(10)) {
                        RatePrompt.showRateDialog(context)
                    } else if (prefs.getBoolean("click_nothks", false)
                            && System.currentTimeMillis() >= lastClick + TimeUnit.DAYS.toMillis(60)) {
                        RatePrompt.showRateDialog(context)
                    }
                }
                // Saves the first-launch time even when no prompt is shown; this editor holds no
                // other change.
                editor.apply()
            }
        }
    }
}
