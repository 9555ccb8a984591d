/*
 * Accepts a nullable view; each click opens the app's details settings screen.
 */
package app.main.activity

import android.view.View

class SettingsClickListener(private val activity: BaseActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.openAppSettings()
    }

}
