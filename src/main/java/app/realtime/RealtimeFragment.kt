/*
 * Fetches a station's graph URLs from an XML web service and shows them as pages in two linked
 * ViewPagers and a toolbar spinner. loadData turns the parsed GraphesStation into the ordered
 * etapes list, keeping only steps that have a graph URL, and then installs fresh adapters on the
 * main pager and the indicator strip. Both adapters read etapes and currentPosition directly, so
 * they are replaced whenever the list changes. Selection is kept in step across the views: the
 * spinner moves the main pager, the main pager updates the spinner, indicator and screen tracking,
 * and the indicator moves the main pager and sets the strip's alpha. The companion's
 * selectedDashboardKey, set by newInstance, picks the first page once data arrives.
 */
package app.realtime

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import app.imageloader.ViewIds
import app.main.base.BaseFragment

import com.android.volley.Request
import com.android.volley.Response
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.GraphesStation
import com.ixsadex.android.datas.bean.tempsReel.EtapeDebitPluie
import com.ixsadex.android.datas.bean.tempsReel.EtapeDirectionVent
import com.ixsadex.android.datas.bean.tempsReel.EtapeEnsoleillement
import com.ixsadex.android.datas.bean.tempsReel.EtapeHauteurPluie
import com.ixsadex.android.datas.bean.tempsReel.EtapeHumidite
import com.ixsadex.android.datas.bean.tempsReel.EtapeMoyennePluie
import com.ixsadex.android.datas.bean.tempsReel.EtapePression
import com.ixsadex.android.datas.bean.tempsReel.EtapeRafalesVent
import com.ixsadex.android.datas.bean.tempsReel.EtapeSimple
import com.ixsadex.android.datas.bean.tempsReel.EtapeSuiviPluies
import com.ixsadex.android.datas.bean.tempsReel.EtapeTemperature
import com.ixsadex.android.datas.bean.tempsReel.EtapeTemperatureAuVent
import com.ixsadex.android.datas.bean.tempsReel.EtapeTempsReel
import com.ixsadex.android.datas.bean.tempsReel.EtapeVitesseVent
import com.ixsadex.android.datas.bean.tempsReel.EtapeWebcam2
import com.ixsadex.android.datas.parser.GraphesStationParser
import com.ixsadex.android.datas.volley.FadeInNetworkImageView
import com.ixsadex.android.datas.volley.XMLGenericRequest
import com.ixsadex.android.widget.CustomTextView

import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.helpers.app.PictoHelper

open class RealtimeFragment : BaseFragment() {

    /**
     * Index of the page now shown. Both pager listeners write it, and each load resets it to 0.
     * onRefresh reads it to build the tracking key, and IndicatorPagerAdapter reads it to set the
     * starting alpha of each title.
     */
    var currentPosition: Int = 0
    /**
     * Lives in the activity's toolbar, not in this fragment's view. It is null until the first
     * successful load and again after onDestroyView.
     */
    var spinner: Spinner? = null
    /**
     * Prefix of the tracked screen name. For example, showing page 3 reports "RealTimeLocal/3". It
     * is open so a subclass can report under another key.
     */
    open val pageKey = "RealTimeLocal"
    /**
     * Backing list of both pager adapters. Index i is page i in the main pager, page i in the
     * indicator strip and item i in the spinner.
     */
    protected val etapes: ArrayList<EtapeTempsReel> = ArrayList()

    /**
     * Builds a spinner of step titles and inserts it as the first child of the toolbar, so its
     * index i selects page i of the main pager. A reload's spinner replaces the previous one.
     */
    fun addToolbarSpinner(content: List<String>) {
        // The safe cast skips removal when the old spinner is already detached, so a first call or
        // a call after onDestroyView is harmless.
        spinner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // Throws if the host is not an AppCompatActivity or has no support action bar. The themed
        // context makes the spinner follow the toolbar's theme.
        val actionBar = (activity as AppCompatActivity).supportActionBar!!
        val spinnerAdapter = ArrayAdapter(
            actionBar.themedContext, android.R.layout.simple_spinner_item, android.R.id.text1, content
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        spinner = Spinner(actionBar.themedContext)
        spinner?.adapter = spinnerAdapter

        // The spinner only drives the main pager. The main pager's own listener calls setSelection
        // back, which keeps both on the same index when the user swipes.
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                // Returns without effect if the fragment's view is already gone, for example when
                // a selection arrives after onDestroyView.
                val pager = view?.findViewById<ViewPager>(ViewIds.realtime_pager) ?: return
                pager.setCurrentItem(position, true)
            }
        }

        (activity as MainActivity).findViewById<Toolbar>(ViewIds.toolbar).apply {
            // Index 0 places the spinner before any other toolbar child. The cast throws if the
            // host is not MainActivity.
            addView(spinner, 0)
        }
    }

    /**
     * Clearing the menu here removes any items the host had added while this fragment is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clear menu before
        menu.clear()
    }

    /**
     * Wires both pager listeners before loadData, so the first selection made from the response is
     * already observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // make the pager square: its height follows the screen width
        if (requireView().findViewById<View>(ViewIds.realtime_pager_container) != null) {
            val metrics = activity?.resources?.displayMetrics
            // When metrics are unavailable the width falls back to 0, which gives the container a
            // height of 0.
            val screenWidth = metrics?.widthPixels ?: 0
            (requireView().findViewById<View>(ViewIds.realtime_pager_container)?.layoutParams)?.height = screenWidth
            // This centres a band of the indicator dimen's width on the screen midline. For a 1080
            // px screen and a 200 px dimen, the left padding is 540 - 100 = 440, so the band spans
            // 440 to 640 around 540.
            val padding = screenWidth / 2 - resources.getDimensionPixelSize(R.dimen.fake_tab_indicator_realtime_width) / 2
            requireView().findViewById<View>(ViewIds.realtime_pager_indicator_container).setPadding(padding, 0, 0, 0)
        }
        // Reacts to swipes, spinner choices and indicator clicks alike, because all of them end in
        // a page change on this pager.
        requireView().findViewById<ViewPager>((ViewIds.realtime_pager)).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Both pagers apply the same rule. Whichever pager scrolled last sets refreshLayout's
            // enabled state.
            override fun onPageScrollStateChanged(state: Int) {
                // pull-to-refresh only while the pager is idle
                refreshLayout?.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }

            // Keeps the spinner and the indicator strip on the same index as the main pager, then
            // reports the newly shown page.
            override fun onPageSelected(position: Int) {
                spinner?.setSelection(position)

                // update tabs
                requireView().findViewById<ViewPager>((ViewIds.realtime_pager_indicator)).setCurrentItem(position)

                // track screen
                currentPosition = position
                // Reports the tracking key for the page that is now shown.
                showPage("$pageKey/$currentPosition")
            }

        })
        // The indicator strip drives the main pager and updates its own highlighting.
        requireView().findViewById<ViewPager>((ViewIds.realtime_pager_indicator)).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                // pull-to-refresh only while the pager is idle
                refreshLayout?.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
            }

            override fun onPageSelected(position: Int) {
                // Moves the main pager to the same index. When that page is already shown, the
                // main pager's listener is not expected to loop back.
                requireView().findViewById<ViewPager>(ViewIds.realtime_pager).setCurrentItem(position)

                // childCount covers only attached indicator views. loadData sets
                // offscreenPageLimit to the number of steps so that every view stays attached.
                // Each view is dimmed to 0.2, and then the child at the selected index is set to
                // 1.
                val max = requireView().findViewById<ViewPager>((ViewIds.realtime_pager_indicator)).childCount - 1
                for (i in 0..max) {
                    requireView().findViewById<ViewPager>((ViewIds.realtime_pager_indicator)).getChildAt(i)?.alpha = 0.2f
                }
                requireView().findViewById<ViewPager>((ViewIds.realtime_pager_indicator)).getChildAt(position)?.alpha = 1f
                // Written here as well, so a change that starts on the strip also updates the
                // index onRefresh uses.
                currentPosition = position
            }

        })
        // Called last, after both listeners are in place.
        loadData()
    }

    /**
     * Runs the base refresh, then reports the current page key again.
     */
    override fun onRefresh() {
        super.onRefresh()
        showPage("$pageKey/$currentPosition")
    }

    /**
     * Builds the service URL, queues an XML request and rebuilds every step, title and adapter in
     * the response callback. Parsing is done by GraphesStationParser before onResponse is called.
     */
    override fun loadData() {
        // The URL is the builder's graph endpoint followed by the code_ws string resource, with no
        // separator added.
        val url = WebserviceUrlBuilder.getInstance(activity).graphesStationUrl + getString(R.string.code_ws)
        val request: Request<*>
        val parser = GraphesStationParser()
        val listener = object : XMLGenericRequest.CustomListener<GraphesStation> {
            override fun onResponseUpdate(data: GraphesStation?) {
            }

            // On a null result the loading state ends, and etapes and both pagers keep their
            // previous content.
            override fun onResponse(data: GraphesStation?) {
                if (data == null) {
                    onLoadingFinished()
                    return
                }
                // If the fragment is detached, nothing is rebuilt. onLoadingFinished still runs
                // after this block.
                activity?.let {

                    // Liste des onglets
                    etapes.clear()
                    // The webcam step is built from a location and a URL in the parsed data, and
                    // it carries the webcam dashboard key.
                    val webcamRt = EtapeWebcam2(R.string.webcam, data.localisationWebcam, data.urlWebcam, R.string.dashboard_key_webcam)
                    // Unlike the other steps, the rain tracking URL comes from a string resource
                    // rather than the parsed data.
                    val suiviPluiesRt = EtapeSuiviPluies(R.string.suivi_pluies, R.string.temps_reel, it.getString(R.string.url_suiviPluies), R.string.dashboard_key_suivi_pluies)

                    // Each step takes a title resource, a subtitle resource and a URL from the
                    // data. Only the webcam, rain tracking and 24 h temperature steps here also
                    // pass a dashboard key, so only those can be preselected.
                    val temperatureRt = EtapeTemperature(R.string.temperature, R.string.temps_reel, data.urlTemperatureRT)
                    val temperatureDay = EtapeTemperature(R.string.temperature, R.string.evolution_24h, data.urlTemperatureDay, R.string.dashboard_key_temperatures)
                    val temperatureWeek = EtapeTemperature(R.string.temperature, R.string.evolution_1semaine, data.urlTemperatureWeek)
                    val temperatureMonth = EtapeTemperature(R.string.temperature, R.string.evolution_1mois, data.urlTemperatureMonth)
                    val temperatureYear = EtapeTemperature(R.string.temperature, R.string.evolution_1an, data.urlTemperatureYear)
                    val temperatureAuVentDay = EtapeTemperatureAuVent(R.string.temperatureAuVent, R.string.evolution_24h, data.urlTemperatureAuVent)

                    val pressionRt = EtapePression(R.string.pression, R.string.temps_reel, data.urlPressionRT)
                    val pressionDay = EtapePression(R.string.pression, R.string.evolution_24h, data.urlPressionDay)
                    val pressionWeek = EtapePression(R.string.pression, R.string.evolution_1semaine, data.urlPressionWeek)
                    val pressionMonth = EtapePression(R.string.pression, R.string.evolution_1mois, data.urlPressionMonth)
                    val pressionYear = EtapePression(R.string.pression, R.string.evolution_1an, data.urlPressionYear)

                    val directionVentRt = EtapeDirectionVent(R.string.direction_vent, R.string.temps_reel, data.urlDirectionVentRT)
                    val directionVentDay = EtapeDirectionVent(R.string.direction_vent, R.string.evolution_24h, data.urlDirectionVentDay)
                    val directionVentWeek = EtapeDirectionVent(R.string.direction_vent, R.string.evolution_1semaine, data.urlDirectionVentWeek)
                    val directionVentMonth = EtapeDirectionVent(R.string.direction_vent, R.string.evolution_1mois, data.urlDirectionVentMonth)
                    val directionVentYear = EtapeDirectionVent(R.string.direction_vent, R.string.evolution_1an, data.urlDirectionVentYear)

                    val vitesseVentRt = EtapeVitesseVent(R.string.vitesse_vent, R.string.temps_reel, data.urlForceVentRT)
                    val vitesseVentDay = EtapeVitesseVent(R.string.vitesse_vent, R.string.evolution_24h, data.urlForceVentDay)
                    val vitesseVentWeek = EtapeVitesseVent(R.string.vitesse_vent, R.string.evolution_1semaine, data.urlForceVentWeek)
                    val vitesseVentMonth = EtapeVitesseVent(R.string.vitesse_vent, R.string.evolution_1mois, data.urlForceVentMonth)
                    val vitesseVentYear = EtapeVitesseVent(R.string.vitesse_vent, R.string.evolution_1an, data.urlForceVentYear)

                    val rafalesVentRt = EtapeRafalesVent(R.string.rafale_vent, R.string.temps_reel, data.urlRafalesVentRT)
                    val rafalesVentDay = EtapeRafalesVent(R.string.rafale_vent, R.string.evolution_24h, data.urlRafalesVentDay)
                    val rafalesVentWeek = EtapeRafalesVent(R.string.rafale_vent, R.string.evolution_1semaine, data.urlRafalesVentWeek)
                    val rafalesVentMonth = EtapeRafalesVent(R.string.rafale_vent, R.string.evolution_1mois, data.urlRafalesVentMonth)
                    val rafalesVentYear = EtapeRafalesVent(R.string.rafale_vent, R.string.evolution_1an, data.urlRafalesVentYear)

                    val humiditeRt = EtapeHumidite(R.string.humidite, R.string.temps_reel, data.urlHumiditeRT)
                    val humiditeDay = EtapeHumidite(R.string.humidite, R.string.evolution_24h, data.urlHumiditeDay)
                    val humiditeWeek = EtapeHumidite(R.string.humidite, R.string.evolution_1semaine, data.urlHumiditeWeek)
                    val humiditeMonth = EtapeHumidite(R.string.humidite, R.string.evolution_1mois, data.urlHumiditeMonth)
                    val humiditeYear = EtapeHumidite(R.string.humidite, R.string.evolution_1an, data.urlHumiditeYear)

                    val hauteurPluieRt = EtapeHauteurPluie(R.string.hauteur_pluie, R.string.temps_reel, data.urlPluieHauteurRT)
                    val hauteurPluieDay = EtapeHauteurPluie(R.string.hauteur_pluie, R.string.evolution_24h, data.urlPluieHauteurDay)
                    val hauteurPluieWeek = EtapeHauteurPluie(R.string.hauteur_pluie, R.string.evolution_1semaine, data.urlPluieHauteurWeek)
                    val hauteurPluieMonth = EtapeHauteurPluie(R.string.hauteur_pluie, R.string.evolution_1mois, data.urlPluieHauteurMonth)
                    val hauteurPluieYear = EtapeHauteurPluie(R.string.hauteur_pluie, R.string.evolution_1an, data.urlPluieHauteurYear)
                    val hauteurDebitRt = EtapeDebitPluie(R.string.hauteur_pluie, R.string.temps_reel, data.urlPluieDebitRT)
                    val hauteurDebitDay = EtapeDebitPluie(R.string.hauteur_pluie, R.string.evolution_24h, data.urlPluieDebitDay)
                    val hauteurDebitWeek = EtapeDebitPluie(R.string.hauteur_pluie, R.string.evolution_1semaine, data.urlPluieDebitWeek)
                    val hauteurDebitMonth = EtapeDebitPluie(R.string.hauteur_pluie, R.string.evolution_1mois, data.urlPluieDebitMonth)
                    val hauteurDebitYear = EtapeDebitPluie(R.string.hauteur_pluie, R.string.evolution_1an, data.urlPluieDebitYear)
                    val hauteurMoyenneRt = EtapeMoyennePluie(R.string.hauteur_pluie, R.string.temps_reel, data.urlPluieMoyenneRT)
                    val hauteurMoyenneDay = EtapeMoyennePluie(R.string.hauteur_pluie, R.string.evolution_24h, data.urlPluieMoyenneDay)
                    val hauteurMoyenneWeek = EtapeMoyennePluie(R.string.hauteur_pluie, R.string.evolution_1semaine, data.urlPluieMoyenneWeek)
                    val hauteurMoyenneMonth = EtapeMoyennePluie(R.string.hauteur_pluie, R.string.evolution_1mois, data.urlPluieMoyenneMonth)
                    val hauteurMoyenneYear = EtapeMoyennePluie(R.string.hauteur_pluie, R.string.evolution_1an, data.urlPluieMoyenneYear)

                    // Sunshine is only offered as a 24 h graph.
                    val ensoleillementDay = EtapeEnsoleillement(R.string.ensoleillement, R.string.evolution_24h, data.urlEnsoleillement)

                    // The order of these checks fixes the page order, from the webcam first to
                    // sunshine last. A step with a null newUrlGraphique is skipped, so later pages
                    // shift down. For example, if only the webcam is missing, rain tracking
                    // becomes page 0 and real-time temperature becomes page 1.
                    etapes.clear()
                    if (webcamRt.newUrlGraphique != null) {
                        etapes.add(webcamRt)
                    }
                    if (suiviPluiesRt.newUrlGraphique != null) {
                        etapes.add(suiviPluiesRt)
                    }
                    if (temperatureRt.newUrlGraphique != null) {
                        etapes.add(temperatureRt)
                    }
                    if (temperatureDay.newUrlGraphique != null) {
                        etapes.add(temperatureDay)
                    }
                    if (temperatureWeek.newUrlGraphique != null) {
                        etapes.add(temperatureWeek)
                    }
                    if (temperatureMonth.newUrlGraphique != null) {
                        etapes.add(temperatureMonth)
                    }
                    if (temperatureYear.newUrlGraphique != null) {
                        etapes.add(temperatureYear)
                    }
                    if (temperatureAuVentDay.newUrlGraphique != null) {
                        etapes.add(temperatureAuVentDay)
                    }
                    if (pressionRt.newUrlGraphique != null) {
                        etapes.add(pressionRt)
                    }
                    if (pressionDay.newUrlGraphique != null) {
                        etapes.add(pressionDay)
                    }
                    if (pressionWeek.newUrlGraphique != null) {
                        etapes.add(pressionWeek)
                    }
                    if (pressionMonth.newUrlGraphique != null) {
                        etapes.add(pressionMonth)
                    }
                    if (pressionYear.newUrlGraphique != null) {
                        etapes.add(pressionYear)
                    }
                    if (directionVentRt.newUrlGraphique != null) {
                        etapes.add(directionVentRt)
                    }
                    if (directionVentDay.newUrlGraphique != null) {
                        etapes.add(directionVentDay)
                    }
                    if (directionVentWeek.newUrlGraphique != null) {
                        etapes.add(directionVentWeek)
                    }
                    if (directionVentMonth.newUrlGraphique != null) {
                        etapes.add(directionVentMonth)
                    }
                    if (directionVentYear.newUrlGraphique != null) {
                        etapes.add(directionVentYear)
                    }
                    if (vitesseVentRt.newUrlGraphique != null) {
                        etapes.add(vitesseVentRt)
                    }
                    if (vitesseVentDay.newUrlGraphique != null) {
                        etapes.add(vitesseVentDay)
                    }
                    if (vitesseVentWeek.newUrlGraphique != null) {
                        etapes.add(vitesseVentWeek)
                    }
                    if (vitesseVentMonth.newUrlGraphique != null) {
                        etapes.add(vitesseVentMonth)
                    }
                    if (vitesseVentYear.newUrlGraphique != null) {
                        etapes.add(vitesseVentYear)
                    }
                    if (rafalesVentRt.newUrlGraphique != null) {
                        etapes.add(rafalesVentRt)
                    }
                    if (rafalesVentDay.newUrlGraphique != null) {
                        etapes.add(rafalesVentDay)
                    }
                    if (rafalesVentWeek.newUrlGraphique != null) {
                        etapes.add(rafalesVentWeek)
                    }
                    if (rafalesVentMonth.newUrlGraphique != null) {
                        etapes.add(rafalesVentMonth)
                    }
                    if (rafalesVentYear.newUrlGraphique != null) {
                        etapes.add(rafalesVentYear)
                    }
                    if (humiditeRt.newUrlGraphique != null) {
                        etapes.add(humiditeRt)
                    }
                    if (humiditeDay.newUrlGraphique != null) {
                        etapes.add(humiditeDay)
                    }
                    if (humiditeWeek.newUrlGraphique != null) {
                        etapes.add(humiditeWeek)
                    }
                    if (humiditeMonth.newUrlGraphique != null) {
                        etapes.add(humiditeMonth)
                    }
                    if (humiditeYear.newUrlGraphique != null) {
                        etapes.add(humiditeYear)
                    }
                    if (hauteurPluieRt.newUrlGraphique != null) {
                        etapes.add(hauteurPluieRt)
                    }
                    if (hauteurPluieDay.newUrlGraphique != null) {
                        etapes.add(hauteurPluieDay)
                    }
                    if (hauteurPluieWeek.newUrlGraphique != null) {
                        etapes.add(hauteurPluieWeek)
                    }
                    if (hauteurPluieMonth.newUrlGraphique != null) {
                        etapes.add(hauteurPluieMonth)
                    }
                    if (hauteurPluieYear.newUrlGraphique != null) {
                        etapes.add(hauteurPluieYear)
                    }
                    if (hauteurDebitRt.newUrlGraphique != null) {
                        etapes.add(hauteurDebitRt)
                    }
                    if (hauteurDebitDay.newUrlGraphique != null) {
                        etapes.add(hauteurDebitDay)
                    }
                    if (hauteurDebitWeek.newUrlGraphique != null) {
                        etapes.add(hauteurDebitWeek)
                    }
                    if (hauteurDebitMonth.newUrlGraphique != null) {
                        etapes.add(hauteurDebitMonth)
                    }
                    if (hauteurDebitYear.newUrlGraphique != null) {
                        etapes.add(hauteurDebitYear)
                    }
                    if (hauteurMoyenneRt.newUrlGraphique != null) {
                        etapes.add(hauteurMoyenneRt)
                    }
                    if (hauteurMoyenneDay.newUrlGraphique != null) {
                        etapes.add(hauteurMoyenneDay)
                    }
                    if (hauteurMoyenneWeek.newUrlGraphique != null) {
                        etapes.add(hauteurMoyenneWeek)
                    }
                    if (hauteurMoyenneMonth.newUrlGraphique != null) {
                        etapes.add(hauteurMoyenneMonth)
                    }
                    if (hauteurMoyenneYear.newUrlGraphique != null) {
                        etapes.add(hauteurMoyenneYear)
                    }
                    if (ensoleillementDay.newUrlGraphique != null) {
                        etapes.add(ensoleillementDay)
                    }
                    // store names
                    val titleTabs: ArrayList<String> = ArrayList()
                    // Each title is the titre string, followed by a space and the sousTitre string
                    // when sousTitre is above 0. The repeated null check keeps every step, so
                    // titleTabs has the same size and order as etapes and spinner item i matches
                    // page i.
                    etapes.forEach {
                        if (it.newUrlGraphique != null) {
                            var title = getString(it.titre)
                            if (it.sousTitre > 0) {
                                title = "$title ${getString(it.sousTitre)}"
                            }
                            titleTabs.add(title)
                        }
                    }
                    // Replaces any spinner left by an earlier load.
                    addToolbarSpinner(titleTabs)
                    // notify the data; new adapters start both pagers on page 0
                    currentPosition = 0
                    requireView().findViewById<ViewPager>(ViewIds.realtime_pager).adapter = EtapePagerAdapter()
                    // A limit equal to the step count keeps every indicator view attached, which
                    // the alpha loop in the indicator listener needs. For 12 steps the limit is
                    // 12.
                    requireView().findViewById<ViewPager>(ViewIds.realtime_pager_indicator).offscreenPageLimit = titleTabs.size
                    requireView().findViewById<ViewPager>(ViewIds.realtime_pager_indicator).adapter = IndicatorPagerAdapter()
                    // A key of 0 means no preselection. Otherwise the first step with a matching
                    // dashboardKey is selected, and the main pager's listener then syncs the
                    // spinner, the strip and tracking. If no step matches, the pager stays on page
                    // 0.
                    if (selectedDashboardKey != 0) {
                        for (etape in etapes) {
                            if (etape.dashboardKey == selectedDashboardKey) {
                                val position = etapes.indexOf(etape)
                                requireView().findViewById<ViewPager>(ViewIds.realtime_pager).setCurrentItem(position)
                                break
                            }
                        }
                    }
                }
                // all completed, hide
                onLoadingFinished()
            }

        }
        // Only shows a message. The text reads "Error : null" when the error has no message.
        val errorListener = Response.ErrorListener { error ->
            displayError("Error : ${error.message}")
        }
        // The request is handed to addRequest. Its result arrives in listener.onResponse, or in
        // errorListener on failure.
        request = XMLGenericRequest(url, parser, listener, errorListener)
        addRequest(request)
    }

    /**
     * Inflated by BaseFragment. It must contain the realtime pager, the indicator pager and the
     * indicator container that onViewCreated looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_realtime
    }

    override fun onDestroyView() {
        // The spinner sits in the activity's toolbar, so it leaves with this view.
        spinner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        // With the field nulled, the next addToolbarSpinner call has nothing to detach.
        spinner = null
        super.onDestroyView()
    }

    /**
     * Builds one page per step in etapes. A step whose URL matches the local rain tracking
     * resource becomes a WebView, and every other step becomes an image. useBasicLayout chooses
     * between a plain ImageView filled by Glide and a FadeInNetworkImageView fed by the
     * application's image loader. loadData uses the default, false.
     */
    inner class EtapePagerAdapter(private val useBasicLayout: Boolean = false) : PagerAdapter() {

        /**
         * instantiateItem returns the page view itself, so identity is the match.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            return etapes.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view that instantiateItem added to the container.
            container.removeView(`object` as View?)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val etape = etapes[position]
            val urlGraphique = etape.newUrlGraphique
            val view: View
            // Compares against a string resource, so the WebView branch depends on the parsed or
            // resource URL being exactly equal to it.
            if (urlGraphique != getString(R.string.rt_url_suivi_pluies_local)) {
                val layoutId = if(useBasicLayout) R.layout.fragment_map_basic else R.layout.fragment_map

                // The image branch loads the URL returned by PictoHelper.getTimedUrl, not the raw
                // step URL.
                val newUrlMap = PictoHelper.getTimedUrl(urlGraphique)
                view = LayoutInflater.from(context).inflate(layoutId, container, false)
                // The view is added to the container before being returned, as a PagerAdapter page
                // must be.
                container.addView(view)
                if(useBasicLayout) {
                    // With no context, nothing is loaded and the page stays empty.
                    context?.let {
                        val request = Glide.with(it).load(newUrlMap)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        request.into(view.findViewById<ImageView>(ViewIds.mapImageBasic))
                    }
                } else {
                    // The loader is null when the application is not a MeteoApplication.
                    view.findViewById<FadeInNetworkImageView>(ViewIds.mapImage).setImageUrl(newUrlMap, (activity?.application as? MeteoApplication)?.imageLoader)
                }
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.fragment_realtime_webview, container, false)
                container.addView(view)
                // The layer type, background, clients and scale are all set before loadUrl, so
                // they apply to the first load.
                view.findViewById<WebView>(ViewIds.rt_webview).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                view.findViewById<WebView>(ViewIds.rt_webview).setBackgroundColor(0x00000000)
                view.findViewById<WebView>(ViewIds.rt_webview).settings.javaScriptEnabled = true
                view.findViewById<WebView>(ViewIds.rt_webview).webChromeClient = WebChromeClient()
                view.findViewById<WebView>(ViewIds.rt_webview).webViewClient = WebViewClient()
                // The scale is width × 98 / 550 in integer arithmetic. For a 1080 px screen,
                // 105840 / 550 gives 192. A width of 0 gives a scale of 0, which leaves the
                // WebView's default scale.
                view.findViewById<WebView>(ViewIds.rt_webview).setInitialScale(((context?.resources?.displayMetrics?.widthPixels ?: 0) * 98) / 550)
                // The height is set to the screen width, matching the square pager container.
                view.findViewById<WebView>(ViewIds.rt_webview).layoutParams.height = context?.resources?.displayMetrics?.widthPixels ?: 0

                // mixedContentMode only exists from API 21, so older devices skip this setting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.findViewById<WebView>(ViewIds.rt_webview).settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
                // The WebView loads the raw step URL, while the image branch uses the timed
                // variant.
                view.findViewById<WebView>(ViewIds.rt_webview).loadUrl(urlGraphique)
            }
            return view
        }
    }

    /**
     * Shows a strip of step titles. Every page except the last takes half the pager width. With 5
     * steps, pages 0 to 3 are 0.5 wide and page 4 is 1 wide, so the last title can scroll to the
     * left edge.
     */
    inner class IndicatorPagerAdapter : PagerAdapter() {

        override fun getCount(): Int {
            // Reads etapes directly, so this adapter must be replaced, as loadData does, whenever
            // the list changes.
            return etapes.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * With a single step, count - 1 is 0, so that one page is full width.
         */
        override fun getPageWidth(position: Int): Float {
            return if (position < count - 1) 0.5f else 1f
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(context).inflate(R.layout.item_pager_indicator_realtime, container, false)
            // Out-of-range positions get an EtapeSimple with empty strings. They receive neither a
            // title nor a click action below.
            val indicator = if(position in 0..etapes.lastIndex){
                etapes[position]
            } else {
                EtapeSimple("", "", "")
            }
            // A titre of 0 means no string resource, so the step's titreString is used instead.
            val indicatorTitle = if (indicator.titre != 0)
                getString(indicator.titre)
            else
                indicator.titreString
            // only positions inside the list get a title and a click action
            if (position in etapes.indices) {
                view.findViewById<CustomTextView>(ViewIds.title).text = indicatorTitle
                // Uses the same 0.2 and 1 values as the indicator listener, so newly attached
                // titles match the current selection.
                view.alpha = if (position == currentPosition) 1f else 0.2f
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(clicked: View?) {
                        // Scrolls the strip smoothly. The strip's listener then moves the main
                        // pager to the same index.
                        requireView().findViewById<ViewPager>(ViewIds.realtime_pager_indicator).setCurrentItem(position, true)
                    }

                })
            }
            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

    }
    /**
     * State here is shared by every instance rather than passed as a fragment argument.
     */
    companion object {

        /**
         * Read when a load completes, not at creation. It keeps its value after use, so every
         * later load preselects the same step until newInstance sets another key.
         */
        var selectedDashboardKey = 0

        /**
         * Stores the key and then returns a plain instance. The key takes effect only when that
         * instance's loadData gets a response.
         */
        fun newInstance(dashboardKey: Int) : RealtimeFragment {
            selectedDashboardKey = dashboardKey
            return RealtimeFragment()
        }
    }

}
