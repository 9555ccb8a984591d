/*
 * Shows a bulletin as HTML in a web view, with an optional banner ad, and redraws it when the
 * bulletin data changes. onViewCreated draws the page once and sets up the ad. onRefresh asks
 * BulletinHelper for an update. From onStart to onStop the fragment is registered with
 * BulletinHelper as a DataHelper.DataChangedListener, and onDataChanged redraws through
 * updateBulletinView. lastDateISO holds the date last drawn, so a call that brings the same date
 * leaves the page as it is.
 */
package app.bulletin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.imageloader.ViewIds
import app.main.base.BaseFragment
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.helpers.app.StringHelper
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.helpers.network.BulletinHelper
import fr.priveria.citiesweather.helpers.network.DataHelper
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdBanner
import tv.zenbetix.adsmanager.view.GenericBannerView

class BulletinFragment : BaseFragment(), DataHelper.DataChangedListener {

    /**
     * Kept in a field so onStop removes the same instance that onStart added; null until the first
     * onStart.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Null until the first draw. If the helper's date is also null at that point, the two compare
     * equal and nothing is drawn.
     */
    private var lastDateISO: String? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_bulletin
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // The template below sets the body text to #fff, so the page background is cleared to let
        // the layout behind it show through.
        requireView().findViewById<WebView>(ViewIds.bulletin_webview).setBackgroundColor(Color.TRANSPARENT)

        updateBulletinView()

        // With ads off the banner is hidden at once; with ads on it stays in its layout state
        // until one of the callbacks below runs.
        if (SettingsHelper.adsEnabled(context)) {
            requireView().findViewById<GenericBannerView>(ViewIds.bulletin_ad_view).let {
                it.setBannerHandler(GenericAdBanner.DefaultBannerHandler())
                it.setAdCallback(object : GenericAd.AdListener {
                    override fun onAdReady(view: View?) {
                        // Uses the nullable view rather than requireView, since the ad callback
                        // may arrive when the fragment has no view.
                        this@BulletinFragment.view?.findViewById<GenericBannerView>(ViewIds.bulletin_ad_view)?.visibility = View.VISIBLE
                    }

                    override fun onLoadFailure(error: String) {
                        this@BulletinFragment.view?.findViewById<GenericBannerView>(ViewIds.bulletin_ad_view)?.visibility = View.GONE
                    }
                })
                it.loadBanner("waterfallBloc",this)
            }
        } else {
            requireView().findViewById<GenericBannerView>(ViewIds.bulletin_ad_view)?.visibility = View.GONE

        }
    }

    override fun onDataChanged(dataHelper: DataHelper) {
        updateBulletinView()
    }

    override fun updateTitle() {
        super.updateTitle()
        showPage("Bulletin")
    }

    override fun onRefresh() {
        // Shows the refresh spinner right away. The update is passed the application context and
        // is skipped when the fragment is detached and context is null.
        refreshLayout?.isRefreshing = true
        context?.applicationContext?.apply {
            BulletinHelper.updateBulletin(this)
        }
    }

    override fun onStart() {
        super.onStart()
        refreshLayout?.apply {
            // A new listener is made on each start, after onStop removed the previous one.
            scrollListener = ScrollChangeListener(this, this@BulletinFragment)
            this.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        // Added in onStart and removed in onStop, so data changes arrive only between those two
        // calls.
        BulletinHelper.addListener(this)
    }

    override fun onStop() {
        refreshLayout?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        BulletinHelper.removeListener(this)
        super.onStop()
    }

    /**
     * Redraws only when the bulletin date changed. onLoadingFinished still runs on every call that
     * has a context.
     */
    private fun updateBulletinView() {
        context?.let {
            val lastDate = BulletinHelper.getDateISOBulletin(it)
            if (lastDate!=lastDateISO) {
                // The bulletin HTML is inserted as-is between the body tags. The style scales
                // every image to the page width, keeping its aspect ratio.
                val template = "<html>" +
                        "  <head>" +
                        "    <style type=\"text/css\">body{color: #fff; font-size: 0.9em} img { width: 100% !important; height: auto !important; }</style>" +
                        "  </head>" +
                        "  <body>" +
                        BulletinHelper.getDataBulletin(it) +
                        "  </body>" +
                        "</html>"
                // Relative links and images in the bulletin resolve against this base URL;
                // about:blank is the history URL.
                requireView().findViewById<WebView>(ViewIds.bulletin_webview).loadDataWithBaseURL("http://www.forecast-portal.example/", template, "text/html", "utf-8", "about:blank")

                requireView().findViewById<TextView>(ViewIds.dateMAJ).text = StringHelper.toHtml(getString(R.string.update, BulletinHelper.getFormattedDateBulletin(it)))
                // After a redraw the web view is shown, and the loader and the error text are
                // hidden.
                requireView().findViewById<WebView>(ViewIds.bulletin_webview).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.bulletin_loader).visibility = View.GONE
                requireView().findViewById<TextView>(ViewIds.bulletin_error).visibility = View.GONE
                lastDateISO = lastDate
            }

            // Runs whether or not the page was redrawn.
            onLoadingFinished()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // pull-to-refresh is only enabled while the web view is scrolled to the top
    class ScrollChangeListener(
            private val layout: SwipeRefreshLayout,private var fragment: BulletinFragment) : ViewTreeObserver.OnScrollChangedListener {

        override fun onScrollChanged() {
            // Reads the web view's scroll offset on every scroll event. For example, scrollY 0
            // enables pull-to-refresh and scrollY 240 disables it. requireView works here because
            // the listener is attached only between onStart and onStop.
            val mScrollY = fragment.requireView().findViewById<WebView>(ViewIds.bulletin_webview).scrollY
            layout.isEnabled = mScrollY == 0
        }
    }
}
