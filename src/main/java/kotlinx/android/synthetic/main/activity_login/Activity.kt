// The views of layout/activity_login.xml by id on an activity, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ixsadex.android.bordeaux.R

/**
 * Other layout packages declare Activity.toolbar as well, so importing two of them by star in one
 * file makes toolbar ambiguous; import only the one package whose layout the activity shows.
 */
val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
/**
 * Each getter runs findViewById on the activity's window at every read, with no caching. It gives
 * null when no view has that id, for instance before setContentView. The result is a platform
 * type, so a caller can use it without a null check.
 */
val Activity.login_form get() = findViewById<ScrollView>(R.id.login_form)
val Activity.login_progress get() = findViewById<ProgressBar>(R.id.login_progress)
val Activity.email_container get() = findViewById<TextInputLayout>(R.id.email_container)
val Activity.email get() = findViewById<TextInputEditText>(R.id.email)
val Activity.password_container get() = findViewById<TextInputLayout>(R.id.password_container)
val Activity.password get() = findViewById<TextInputEditText>(R.id.password)
val Activity.email_sign_in_button get() = findViewById<Button>(R.id.email_sign_in_button)
val Activity.create_account_button get() = findViewById<Button>(R.id.create_account_button)
