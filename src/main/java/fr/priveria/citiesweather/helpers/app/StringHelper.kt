package fr.priveria.citiesweather.helpers.app

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils

import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.util.DateUtils

object StringHelper {

    fun getAboutSiteText(context: Context): Spanned {
        val appName = context.getString(R.string.app_name)
        val website = context.getString(R.string.app_websiteShort)
        // The website value is passed twice, filling two format arguments.
        val contactSite = context.getString(R.string.contacter_site, appName, website, website)

        return toHtml(contactSite)
    }

    fun getContactAppText(context: Context): Spanned {
        val contactEmailUrl = context.getString(R.string.contact_email)
        val contactEmailStr = context.getString(R.string.contact_email_string)
        val contactApp = context.getString(R.string.contacter_appli, contactEmailUrl, contactEmailStr)

        return toHtml(contactApp)
    }

    fun getContactSiteText(context: Context): Spanned {
        val website = context.getString(R.string.app_websiteShort)
        val contactGs = context.getString(R.string.contacter_gs, website)

        return toHtml(contactGs)
    }

    fun getDesignText(context: Context): Spanned {
        return toHtml(context.getString(R.string.graph_info))
    }

    /**
     * The city name string is passed as the argument to detail_site.
     */
    fun getDetailSiteText(context: Context): Spanned {
        val title = context.getString(R.string.city_name)
        val detailSite = context.getString(R.string.detail_site, title)

        return toHtml(detailSite)
    }

    fun getDevText(context: Context): Spanned {
        return toHtml(context.getString(R.string.developpement_info))
    }

    fun getSponsorText(context: Context): Spanned {
        return toHtml(context.getString(R.string.sponsor_info))
    }

    /**
     * The full site URL from getUrlSite is passed as the format argument.
     */
    fun getUrlActus(context: Context): String {
        return context.getString(R.string.url_intl, getUrlSite(context))
    }

    /**
     * Renvoie le lien public vers l'almanach pour la date courrante.
     *
     * @param context context de l'application
     * @return l'url vers l'almanach
     */
    fun getUrlAlmanach(context: Context): String {
        return context.getString(R.string.url_almanach, getUrlSite(context), DateUtils.getDateFormatAlmanach())
    }

    fun getUrlChronicles(context: Context): String {
        return context.getString(R.string.url_chronicles, getUrlSite(context))
    }

    fun getUrlSite(context: Context): String {
        return "http://www." + context.getString(R.string.app_websiteShort)
    }

    fun getWebmasterSiteText(context: Context): Spanned {
        val website = context.getString(R.string.app_websiteShort)
        val webmaster = context.getString(R.string.webmaster, website)

        return toHtml(webmaster)
    }

    /**
     * Every Spanned getter here goes through this method.
     */
    fun toHtml(source: String?): Spanned {
        val value: Spanned

        // TextUtils.isEmpty is true for both null and "". Both return an empty SpannedString
        // instead of being parsed.
        if (TextUtils.isEmpty(source)) {
            value = SpannedString("")
        } else {
            // API 24 and later need an explicit mode flag, and FROM_HTML_MODE_LEGACY is given
            // there. Older versions only have the one-argument form, which is deprecated.
            value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(source)
            }
        }

        return value
    }

}
