/*
 * Builds a feedback email for the user to send. The app label and the version name form the
 * subject, and a mailto SENDTO intent goes through a chooser of mail apps.
 */
package app.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils

class MailUtils {
    companion object {
        /**
         * Returns the installed package's versionName, or null if the package manager cannot find
         * this package; a null value appears in the subject as "null".
         */
        fun getVersionName(ctx: Context): String? {
            return try {
                val pInfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
                pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
        }

        fun sendFeedbackEmail(context: Context, dest: String, body: String?) {
            val title = context.getString(context.applicationInfo.labelRes)
            // The subject reads "Suggestion <label> - <version>".
            val subject = "Suggestion $title - ${getVersionName(context)}"

            // An empty dest yields a bare mailto: URI. Subject and body become encoded query
            // parameters, and a null or empty body is left out.
            val builder = Uri.parse("mailto:" + (if (TextUtils.isEmpty(dest)) "" else dest)).buildUpon()
            if (!TextUtils.isEmpty(subject)) {
                builder.appendQueryParameter("subject", subject)
            }
            if (!TextUtils.isEmpty(body)) {
                builder.appendQueryParameter("body", body)
            }
            val intent = Intent(Intent.ACTION_SENDTO, builder.build())
            // The address also goes in EXTRA_EMAIL as a one-element array.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(dest))
            val sendMailIntent = Intent.createChooser(intent, "Contact email")
            // From an Activity the chooser is started for a result with request code 404; from any
            // other context it is started plainly.
            if (context is Activity) {
                context.startActivityForResult(sendMailIntent, 404)
            }
            else {
                context.startActivity(sendMailIntent)
            }

        }
    }
}
