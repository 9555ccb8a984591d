/*
 * Builds the settings screen from R.xml.preferences and wires the notification and location
 * switches to their listeners. refreshLoginState sets the login entry's title, summary and click
 * action from SettingsHelper's connection and premium state. AccountActionListener carries out one
 * account action chosen by its kind number. Logout refreshes the entries in place, and the
 * remaining rows are handled by key in onPreferenceTreeClick.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import app.rating.MailUtils
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.ui.activity.DashboardSettingsActivity
import fr.priveria.citiesweather.ui.activity.LoginActivity

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * kind selects the action: 0 opens the premium page, 1 logs out, 2 starts login. The fragment
     * is held to reach its activity and refreshLoginState.
     */
    class AccountActionListener(
        private val kind: Int,
        private val fragment: SettingsFragment
    ) : Preference.OnPreferenceClickListener {

        override fun onPreferenceClick(preference: Preference?): Boolean {
            when (kind) {
                0-> { // premium: opens the premium page as a custom tab
                    val intent = Intent(Intent.ACTION_VIEW)

                    // The OR forces full opacity, so a color of 0x00336699 becomes 0xFF336699.
                    val color = ContextCompat.getColor(fragment.requireActivity(),R.color.colorPrimary) or 0xff000000.toInt()

                    // This check is always true on a fresh intent. The Custom Tabs SESSION extra,
                    // even holding a null binder, asks a supporting browser to open the page as a
                    // custom tab.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        val sessionBundle = Bundle()
                        sessionBundle.putBinder("android.support.customtabs.extra.SESSION", null)
                        intent.putExtras(sessionBundle)
                    }

                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)

                    val bundle = Bundle()
                    // Added with the same Custom Tabs key convention as the session, so the tab's
                    // toolbar takes the app's primary color.
                    bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color)
                    intent.putExtras(bundle)

                    ContextCompat.startActivity(
                            fragment.requireActivity(),
                            intent.setData(Uri.parse(fragment.getString(R.string.url_premium_extend))),
                            null
                    )
                    return true
                }
                1 -> { // logout
                    // refreshLoginState then runs in the signed-out branch, which removes the
                    // logout entry from its category.
                    SettingsHelper.logout(fragment.requireActivity())
                    fragment.refreshLoginState()
                    return true
                }
                2 -> { // login
                    // Started from the activity, so SettingsActivity gets the result under request
                    // code 101 and shows the entries again.
                    fragment.requireActivity().startActivityForResult(Intent(fragment.activity, LoginActivity::class.java), 101)
                    return true
                }
            }
            // Reached only when kind is not 0, 1 or 2, because every case above returns.
            throw NullPointerException()
        }
    }


    /**
     * Matching keys run their action, but the return value is always whatever
     * super.onPreferenceTreeClick returns.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when {
            preference.key == getString(R.string.key_preferences_rate) -> {
                requireActivity().let {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The market URI is built from the running package name, so it follows
                    // whichever build is installed; without a store app, its web page.
                    intent.data = Uri.parse("market://details?id=" + it.applicationContext.packageName)
                    try {
                        it.startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + it.applicationContext.packageName)))
                    }
                }
            }
            // Opens a feedback email addressed to the app's contact address, with null as the
            // third argument.
            preference.key == getString(R.string.key_preferences_suggest) -> MailUtils.sendFeedbackEmail(requireActivity(), getString(R.string.app_mail_contact), null)
            // Shares a plain-text store link for the running package, with a fixed subject line.
            preference.key == getString(R.string.key_preferences_share) -> requireActivity().let {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + it.packageName)
                intent.putExtra(Intent.EXTRA_SUBJECT, "Une super appli M\u00e9t\u00e9o !")
                it.startActivity(intent)
            }
            // Sets the activity's result to 101 but does not finish the activity.
            preference.key == getString(R.string.key_preferences_legacy_home) -> activity?.setResult(101)
            preference.key == getString(R.string.key_preferences_dashboard) -> startActivity(Intent(activity, DashboardSettingsActivity::class.java))
            preference.key == getString(R.string.key_preferences_beta_program) -> try {
                // Unlike the rate entry, this uses a fixed package id rather than the running one,
                // falling back to the web store page when no app handles market links.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixsadex.android.bordeaux")))
            } catch (anfe: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ixsadex.android.bordeaux")))
            }
            preference.key == getString(R.string.key_preferences_rgpd) -> {
                // Nothing happens unless the application is a MeteoApplication with a non-null
                // consent.
                val application = activity?.application as? MeteoApplication
                application?.consent?.presentConsentDialog(requireActivity(), null)
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // Must come after setPreferencesFromResource, because before that findPreference finds no
        // entries.
        refreshLoginState()
        // The push listener is a single shared object. The location listener gets this fragment so
        // it can reach the activity to request permission.
        findPreference<Preference>(getString(R.string.key_preferences_notifications))?.onPreferenceChangeListener = PushPreferenceChangeListener
        findPreference<Preference>(getString(R.string.key_preferences_location))?.onPreferenceChangeListener = LocationPreferenceChangeListener(this)
    }

    fun refreshLoginState() {
        // Does nothing if the screen has no login entry.
        findPreference<Preference>(getString(R.string.key_pref_login))?.let {
            val logoutPref = findPreference<Preference>(getString(R.string.key_pref_logout))
            if (SettingsHelper.isConnected(requireActivity())) {
                it.setTitle(getString(R.string.pref_login_title_connected, SettingsHelper.getLogin(requireActivity())))
                // Premium users get no listener here: one left from the signed-out state is
                // cleared. Only connected users whose premium has lapsed get the kind 0 one.
                if (SettingsHelper.isPremium(requireActivity())) {
                    it.setSummary(getString(R.string.pref_login_subtitle_connected, SettingsHelper.getValidityDate(requireActivity())))
                    it.onPreferenceClickListener = null
                } else {
                    it.setSummary(getString(R.string.pref_login_subtitle_connected_expired))
                    it.onPreferenceClickListener = AccountActionListener(0,this)
                }
                // The logout entry gets its listener only while the user is connected.
                logoutPref?.onPreferenceClickListener = AccountActionListener(1,this)
            } else {
                it.setTitle(getString(R.string.pref_login_title_notconnected))
                it.setSummary(getString(R.string.pref_login_subtitle_notconnected))
                it.onPreferenceClickListener = AccountActionListener(2,this)
                // When signed out, the logout entry is removed from the login category. The cast
                // throws if that category is missing or is not a PreferenceCategory.
                logoutPref?.let { removedPref ->
                    (findPreference<Preference>(getString(R.string.key_pref_login_category)) as PreferenceCategory).removePreference(removedPref)
                }
            }
        }
    }
}
