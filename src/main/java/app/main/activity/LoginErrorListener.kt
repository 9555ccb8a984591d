/*
 * On any Volley error during login, hides the LoginActivity progress indicator and shows a long
 * toast with the error_loading string.
 */
package app.main.activity

import android.widget.Toast
import com.android.volley.Response
import com.android.volley.VolleyError
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.ui.activity.LoginActivity

class LoginErrorListener(private val activity: LoginActivity) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        LoginActivity.showProgressOn(activity, false)
        Toast.makeText(activity, activity.getString(R.string.error_loading), Toast.LENGTH_LONG).show()
    }
}
