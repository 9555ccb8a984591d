/*
 * Click listener that opens the app's system details settings through BaseActivity.
 */
package app.main.activity

import android.view.View

class SettingsButtonListener(private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.openAppSettings()
    }
}
