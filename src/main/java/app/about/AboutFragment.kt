/*
 * Builds the about screen once its view exists. It fills eight text blocks with texts from
 * StringHelper and makes links inside them tappable. It wires five buttons to AboutClickListener,
 * each with the index of the branch it should run, and formats two button labels with the app
 * name. When the page becomes visible it is reported under the name About through showPage.
 */
package app.about

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.imageloader.ViewIds
import app.main.base.BaseWeatherFragment
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.helpers.app.StringHelper

class AboutFragment : BaseWeatherFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_about

    override fun initViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The texts are filled only while the fragment has an activity to pass to StringHelper;
        // the link handling below is set up either way.
        val context = activity
        if (context != null) {
            (requireView().findViewById(ViewIds.webmaster) as TextView).text = StringHelper.getWebmasterSiteText(context)
            (requireView().findViewById(ViewIds.detail_site) as TextView).text = StringHelper.getDetailSiteText(context)
            (requireView().findViewById(ViewIds.site) as TextView).text = StringHelper.getAboutSiteText(context)
            (requireView().findViewById(ViewIds.contacter_gs) as TextView).text = StringHelper.getContactSiteText(context)
            (requireView().findViewById(ViewIds.remarques) as TextView).text = StringHelper.getContactAppText(context)
            (requireView().findViewById(ViewIds.developpement) as TextView).text = StringHelper.getDevText(context)
            (requireView().findViewById(ViewIds.graphisme) as TextView).text = StringHelper.getDesignText(context)
            (requireView().findViewById(ViewIds.sponsor) as TextView).text = StringHelper.getSponsorText(context)
        }

        // LinkMovementMethod makes clickable spans in these texts react to taps; without it any
        // links they contain would show but not open.
        for (tv in arrayOf(requireView().findViewById(ViewIds.webmaster) as TextView,
                requireView().findViewById(ViewIds.detail_site) as TextView,
                requireView().findViewById(ViewIds.site) as TextView,
                requireView().findViewById(ViewIds.contacter_gs) as TextView,
                requireView().findViewById(ViewIds.remarques) as TextView,
                requireView().findViewById(ViewIds.developpement) as TextView,
                requireView().findViewById(ViewIds.graphisme) as TextView,
                requireView().findViewById(ViewIds.sponsor) as TextView)) {
            // The same eight views are looked up again here, so this list must stay in step with
            // the one filled above.
            tv.movementMethod = LinkMovementMethod.getInstance()
        }

        (requireView().findViewById(ViewIds.btn_contact) as Button).setOnClickListener(AboutClickListener(0, this))

        (requireView().findViewById(ViewIds.btn_share) as Button).text = getString(R.string.share_all, getString(R.string.app_name))
        (requireView().findViewById(ViewIds.btn_share) as Button).setOnClickListener(AboutClickListener(1, this))

        (requireView().findViewById(ViewIds.btn_facebook) as Button).text = getString(R.string.share_fb, getString(R.string.app_name))
        (requireView().findViewById(ViewIds.btn_facebook) as Button).setOnClickListener(AboutClickListener(2, this))

        (requireView().findViewById(ViewIds.btn_app) as Button).setOnClickListener(AboutClickListener(3, this))
        (requireView().findViewById(ViewIds.btn_all_apps) as Button).setOnClickListener(AboutClickListener(4, this))
    }

    /**
     * The base behavior runs first, then the page name for this screen is passed on.
     */
    override fun logBecameVisible() {
        super.logBecameVisible()
        showPage("About")
    }
}
