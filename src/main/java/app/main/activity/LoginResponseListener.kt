/*
 * Handles the parsed login reply by first hiding the progress indicator. A valid User has the
 * username, password and its date saved through SettingsHelper, then the LoginActivity finishes
 * with result code 102. A null or invalid user only shows the account_ko toast.
 */
package app.main.activity

import android.widget.Toast
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.User
import com.ixsadex.android.datas.volley.XMLGenericRequest
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.ui.activity.LoginActivity

class LoginResponseListener(private val activity: LoginActivity, private val username: String, private val password: String):
        XMLGenericRequest.CustomListener<User> {

    override fun onResponse(user: User?) {
        LoginActivity.showProgressOn(activity, false)
        if (user != null && user.isValid) {
            SettingsHelper.updateUserData(activity, username, password, user.dateAsLong)
            activity.setResult(102)
            activity.finish()
        } else {
            Toast.makeText(activity, activity.getString(R.string.account_ko), Toast.LENGTH_LONG).show()
        }
    }

    override fun onResponseUpdate(response: User?) {
        // Update callbacks take the same path as the first response.
        onResponse(response as User)
    }
}
