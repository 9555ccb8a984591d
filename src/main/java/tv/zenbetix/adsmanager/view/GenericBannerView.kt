/*
 * Hosts an ad banner inside a FrameLayout, with the ad alias and display flags read from XML
 * attributes. Callbacks and handlers set through the chained setters must be in place before
 * buildBanner or loadBanner runs, because buildBanner copies them onto the banner. The view
 * registers itself on the banner's lifecycle, so ON_DESTROY triggers release. Window attach and
 * detach resume and pause the banner.
 */
package tv.zenbetix.adsmanager.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.ads.ui.LoadingView
import ads.manager.AdManager
import ads.manager.R
import tv.zenbetix.adsmanager.common.GenericAd
import tv.zenbetix.adsmanager.common.GenericAdBanner

class GenericBannerView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), LifecycleObserver {
    private var bannerHandler: GenericAdBanner.BannerHandler? = null
    private var adCallback: GenericAd.AdListener? = null
    @JvmField
    var adAlias: String? = null
    var staticFormat = false
    private var withLoadingView = false
    var adBanner: GenericAdBanner? = null
    var loadingView: View? = null

    private fun setup(attrs: AttributeSet?) {
        // Attributes are skipped in edit mode, so in the layout preview every flag stays false and
        // the alias stays null.
        if (attrs != null && !isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.GenericBannerView)
            withLoadingView = a.getBoolean(R.styleable.GenericBannerView_withLoadingView, false)
            staticFormat = a.getBoolean(R.styleable.GenericBannerView_staticFormat, false)
            adAlias = a.getString(R.styleable.GenericBannerView_adAlias)
            a.recycle()
        }
    }

    fun setAdCallback(callback: GenericAd.AdListener): GenericBannerView {
        adCallback = callback
        return this
    }

    fun setBannerHandler(handler: GenericAdBanner.BannerHandler): GenericBannerView {
        bannerHandler = handler
        return this
    }

    fun buildBanner(owner: LifecycleOwner) {
        AdManager.logDebug("GenericBannerView build alias : $adAlias")
        // A null or empty alias returns early and leaves any earlier adBanner unchanged.
        if (adAlias == null || TextUtils.isEmpty(adAlias)) return
        val ad = AdManager.loadAd(context, owner, adAlias)
        // If the loaded ad is not a GenericAdBanner, the safe cast yields null and every later
        // step does nothing.
        adBanner = ad as? GenericAdBanner
        adBanner?.lifecycle?.addObserver(this)
        adCallback?.let { callback ->
            adBanner?.listener = callback
        }
        if (staticFormat && adBanner != null) {
            adBanner!!.preload()
        }
        if (bannerHandler != null) {
            adBanner?.setHandler(bannerHandler!!)
        }

        // A loadingView assigned before the build takes priority. Otherwise the banner keeps its
        // existing view, or gets a new LoadingView if it has none.
        if (withLoadingView) {
            val currentLoadingView = loadingView
            if (null != currentLoadingView) {
                adBanner?.view = currentLoadingView
            } else {
                // fall back to a default loading view when none was provided
                adBanner?.let { banner ->
                    banner.view = banner.view ?: LoadingView(banner.context)
                }
            }
        }
    }

    /**
     * @param adAlias alias of the ad to load
     * @param owner the fragment or the activity having observe this view
     */
    fun loadBanner(adAlias: String, owner: LifecycleOwner) {
        this.adAlias = adAlias
        buildBanner(owner)
        // While AdManager.isActive is true, the banner is built but never shown.
        if (AdManager.isActive) {
            AdManager.logDebug("GenericBannerView AdsManager working in AdFree mode")
        } else {
            // This retries the build once if the first attempt produced no banner.
            if (null == adBanner) buildBanner(owner)
            adBanner?.showIn(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The banner resumes and pauses with window attachment, so it does not run while the view
        // is off screen.
        adBanner?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adBanner?.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        withLoadingView = false
        // With the alias emptied, a later buildBanner returns early until loadBanner supplies a
        // new alias.
        adAlias = ""
        loadingView = null
        adBanner?.lifecycle?.removeObserver(this)
        adBanner = null
        AdManager.logDebug("GenericBannerView release")
    }

    init {
        setup(attrs)
    }
}
