/*
 * Presents an email and password form that logs the user in through a web service, and a button
 * that opens the premium sign-up page in a browser tab. The keyboard action and the sign-in button
 * both call the companion attemptLogin. It validates the fields, swaps the form for a progress
 * spinner and queues an XMLGenericRequest through addRequest. The response is parsed by UserParser
 * and then handed to LoginResponseListener or LoginErrorListener, both of which receive this
 * activity.
 */
package fr.priveria.citiesweather.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import app.main.activity.BaseActivity
import app.main.activity.LoginErrorListener
import app.main.activity.LoginResponseListener
import app.main.base.BaseWeatherFragment

import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.parser.UserParser
import com.ixsadex.android.datas.volley.XMLGenericRequest

import kotlinx.android.synthetic.main.activity_login.*

/**
 * A login activity.
 */
class LoginActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_login

    override fun initViews() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.title = intent.getStringExtra(BaseWeatherFragment.targetCityNameKey)
            it.title = "Connexion"
        }

        // Set up the login form.
        password.setOnEditorActionListener(TextView.OnEditorActionListener { _, id, _ ->
            if (id == R.id.login || id == EditorInfo.IME_NULL) {
                // Runs for the IME action with id R.id.login or for IME_NULL, which the Enter key
                // of a hardware keyboard sends; any other action returns false so default handling
                // continues.
                LoginActivity.attemptLogin(this)
                return@OnEditorActionListener true
            }
            false
        })

        email_sign_in_button.setOnClickListener { LoginActivity.attemptLogin(this) }

        create_account_button.setOnClickListener {
            // Register

            val customTabsIntent = Intent(Intent.ACTION_VIEW)
            // Forces the alpha byte to 0xff so the toolbar color is fully opaque; for example,
            // 0x803F51B5 becomes 0xFF3F51B5.
            val colorScheme = 0xff000000.toInt() or ContextCompat.getColor(this, R.color.colorPrimary)

            // A newly built intent never has this extra, so EXTRA_SESSION is always added with a
            // null binder, which marks the intent as a Custom Tabs request with no session.
            if (!customTabsIntent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                val extras = Bundle()
                extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null)
                customTabsIntent.putExtras(extras)
            }
            customTabsIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)

            val toolbarColor = Bundle()
            toolbarColor.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, colorScheme)
            customTabsIntent.putExtras(toolbarColor)

            customTabsIntent.data = Uri.parse(getString(R.string.url_premium))
            // The intent is a plain ACTION_VIEW, so a browser without Custom Tabs support ignores
            // the extras and simply opens the URL.
            ContextCompat.startActivity(this@LoginActivity, customTabsIntent, null)
            trackScreen("Register")
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Login")
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    fun showProgress(show: Boolean) {
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        // Visibility is set before the fade and set again in onAnimationEnd, so the end state
        // holds once the animation finishes.
        login_form.visibility = (if (show) View.GONE else View.VISIBLE)
        login_form.animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        login_form.visibility = (if (show) View.GONE else View.VISIBLE)
                    }
                })

        login_progress.visibility = (if (show) View.VISIBLE else View.GONE)
        login_progress.animate()
                .setDuration(shortAnimTime.toLong())
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        login_progress.visibility = (if (show) View.VISIBLE else View.GONE)
                    }
                })
    }

    companion object {
        /**
         * Because it lives in the companion, it takes the activity explicitly. It clears old field
         * errors first so that only errors from this attempt are shown.
         */
        fun attemptLogin(loginActitivty: LoginActivity) {
            loginActitivty.email_container.error = null
            loginActitivty.password_container.error = null

            // Store values at the time of the login attempt.
            val email = loginActitivty.email.text.toString()
            val password = loginActitivty.password.text.toString()

            // cancel records any validation failure. focusView ends on the last failing field, so
            // when both fields fail, the password field gets focus.
            var cancel = false
            var focusView: View? = null

            // Check that an email address was entered.
            if (TextUtils.isEmpty(email)) {
                loginActitivty.email_container.error = loginActitivty.getString(R.string.error_field_required)
                focusView = loginActitivty.email
                cancel = true
            }

            // Check that a password was entered and is long enough.
            if (TextUtils.isEmpty(password)) {
                loginActitivty.password_container.error = loginActitivty.getString(R.string.error_field_required)
                focusView = loginActitivty.password
                cancel = true
            } else if (!TextUtils.isEmpty(password) && password.length <= 4) {
                loginActitivty.password_container.error = loginActitivty.getString(R.string.error_invalid_password)
                focusView = loginActitivty.password
                cancel = true
            }

            if (cancel) {
                // There was an error; don't attempt login and focus a
                // form field with an error.
                focusView?.requestFocus()
            } else {
                // Show a progress spinner, and send the login request.
                showProgressOn(loginActitivty, true)

                // The credentials go into the URL built by WebserviceUrlBuilder. addRequest only
                // queues the request, so the result arrives later through the listeners.
                val urlWeb: String = WebserviceUrlBuilder.getInstance(loginActitivty).getPremiumUrl(email, password, "")
                loginActitivty.addRequest(XMLGenericRequest(
                        urlWeb,
                        UserParser(),
                        LoginResponseListener(loginActitivty, email, password),
                        LoginErrorListener(loginActitivty)
                ))
            }
        }

        /**
         * This wrapper lets companion code toggle the spinner and has the same effect as calling
         * showProgress directly.
         */
        fun showProgressOn(loginActitivty: LoginActivity, visible: Boolean) {
            loginActitivty.showProgress(visible)
        }
    }
}
