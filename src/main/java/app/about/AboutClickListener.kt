/*
 * Handles taps on the about screen's five buttons: the index given at construction picks one
 * action, from sending feedback mail and sharing the store link to opening the social page, the
 * store listing and the publisher's other apps. The fragment supplies the context, strings and
 * startActivity for every branch. The contact and share branches do nothing while it has no
 * context. Store and social links try a native scheme first and fall back to a web address.
 */
package app.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.rating.MailUtils
import com.ixsadex.android.bordeaux.R

class AboutClickListener(private val index: Int, private val fragment: AboutFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val context = fragment.context
                if (context != null) {
                    MailUtils.sendFeedbackEmail(context, fragment.getString(R.string.app_mail_contact),
                            null)
                }
            }

            1 -> {
                val context = fragment.context
                if (context != null) {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.type = "text/plain"
                    // The intent goes to startActivity without a chooser, and the shared text is
                    // the web store address built from this app's package name.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.packageName)
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Une super appli Météo !")
                    context.startActivity(sendIntent)
                }
            }

            2 -> {
                val facebookUrl = "https://www.facebook.com/" + fragment.getString(R.string.fb_page_name)
                val facebookIntent: Intent = try {
                    // getPackageInfo throws when the Facebook app is not installed, which switches
                    // to the web page; with no activity the ?. chain yields null without throwing,
                    // so the app-scheme intent is kept.
                    fragment.activity?.packageManager?.getPackageInfo("com.facebook.katana", 0)
                    Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=$facebookUrl"))
                } catch (e: Exception) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl))
                }

                fragment.startActivity(facebookIntent)
            }

            3 -> {
                val markIntent = Intent(Intent.ACTION_VIEW)
                markIntent.data = Uri.parse("market://details?id=" + fragment.activity?.packageName)
                // With no app handling market: links, startActivity throws
                // ActivityNotFoundException and the web store page opens instead; branch 4 does
                // the same for the publisher search.
                try {
                    fragment.startActivity(markIntent)
                } catch (anfe: ActivityNotFoundException) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.activity?.packageName)))
                }
            }

            4 -> {
                val allAppsIntent = Intent(Intent.ACTION_VIEW)
                allAppsIntent.data = Uri.parse("market://search?q=pub:" + fragment.getString(R.string.app_publisher))
                try {
                    fragment.startActivity(allAppsIntent)
                } catch (anfe: ActivityNotFoundException) {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + fragment.getString(R.string.app_publisher))))
                }
            }

            else -> {
                // AboutFragment assigns only indices 0 to 4; any other index ends in a
                // NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
