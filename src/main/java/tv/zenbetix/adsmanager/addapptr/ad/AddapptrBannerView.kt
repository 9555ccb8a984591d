/*
 * Shows a banner from a placement. The constructor turns a comma-separated size list into a set.
 * doLoad sends one request carrying those sizes and targeting, and onRequestCompleted stores the
 * returned layout and notifies the listener. pause and resume reach the layout's first child
 * through reflection. releaseRequest cancels any pending request and destroys the layout, which
 * lets doLoad request again.
 */
package tv.zenbetix.adsmanager.addapptr.ad

import android.content.Context
import android.text.TextUtils
import com.taltator.addapptr.BannerPlacement
import com.taltator.addapptr.BannerPlacementLayout
import com.taltator.addapptr.BannerRequest
import com.taltator.addapptr.BannerRequestCompletionListener
import com.taltator.addapptr.BannerRequestError
import com.taltator.addapptr.BannerSize
import ads.manager.AdManager
import ads.targeting.AdTargeting
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.Method

class AddapptrBannerView(
    context: Context,
    owner: LifecycleOwner,
    private val placement: BannerPlacement,
    sizes: String?
) : AddapptrAdBannerObject(context, owner), BannerRequestCompletionListener {

    /**
     * Pending request. It is set by doLoad and cleared on completion or release.
     */
    private var request: BannerRequest? = null

    /**
     * Layout from a successful completion. While it is set, doLoad sends no new request.
     */
    private var bannerLayout: BannerPlacementLayout? = null

    private val bannerSizes = HashSet<BannerSize>()

    init {
        // Example: "Banner300x250, ,foo" splits into three pieces. " " is not empty, so it trims
        // to "" and maps to MultipleSizes, as does "foo"; the set keeps one MultipleSizes. A null
        // list leaves the set empty.
        sizes?.split(",")?.forEach { size ->
            if (!TextUtils.isEmpty(size)) {
                bannerSizes.add(
                    when (size.trim()) {
                        "Banner320x53" -> BannerSize.Banner320x53
                        "Banner320x150" -> BannerSize.Banner320x150
                        "Banner320x160" -> BannerSize.Banner320x160
                        "Banner320x480" -> BannerSize.Banner320x480
                        "Banner320x75" -> BannerSize.Banner320x75
                        "Banner320x100" -> BannerSize.Banner320x100
                        "Banner768x90" -> BannerSize.Banner768x90
                        "Banner300x250" -> BannerSize.Banner300x250
                        "Banner468x60" -> BannerSize.Banner468x60
                        else -> BannerSize.MultipleSizes
                    }
                )
            }
        }
    }

    /**
     * Runs the base destroy first, then cancels any pending request and destroys the held layout.
     */
    override fun destroy() {
        super.destroy()
        releaseRequest()
        AdManager.logDebug("AddapptrBannerView destroy()")
    }

    override fun doLoad() {
        // Repeated loads do not stack requests. Another request is only sent once both the pending
        // request and the layout are null.
        if (this.request == null && this.bannerLayout == null) {
            val request = BannerRequest(null)
            // An empty set leaves the sizes on the request unset.
            if (bannerSizes.isNotEmpty()) {
                // A copy is passed, so later changes to bannerSizes do not reach the request.
                request.setBannerSizes(HashSet(bannerSizes))
            }
            request.setTargetingInformation(AdTargeting.buildTargetInfo(this, targetingConfig))
            placement.requestAd(request, this)
            this.request = request
        }
        AdManager.logDebug("AddapptrBannerView load()")
    }

    override fun onRequestCompleted(layout: BannerPlacementLayout?, exception: BannerRequestError?) {
        // The request is cleared first so that releaseRequest below does not cancel the request
        // that has just completed.
        request = null
        if (layout != null) {
            // Destroys any layout from an earlier completion before the new one is stored.
            releaseRequest()
            bannerLayout = layout
            listener?.onAdReady(bannerLayout)
        } else {
            // On failure any earlier layout is kept, so doLoad still sends nothing until
            // releaseRequest runs. A null error puts "null" in the message.
            listener?.onLoadFailure("onRequestCompleted, error: ${exception?.message}")
        }
    }

    override fun pause() {
        // The first child's type is unknown here, so it is paused by reflection. With no layout or
        // no children, nothing happens.
        bannerLayout?.let { layout ->
            if (layout.childCount > 0) {
                val child = layout.getChildAt(0)
                if (child != null) {
                    invokeNoArg(child, "pause")
                }
            }
        }
        AdManager.logDebug("AddapptrBannerView pause()")
    }

    /**
     * Mirror of pause: the layout's first child, if any, gets resume called by reflection.
     */
    override fun resume() {
        bannerLayout?.let { layout ->
            if (layout.childCount > 0) {
                val child = layout.getChildAt(0)
                if (child != null) {
                    invokeNoArg(child, "resume")
                }
            }
        }
        AdManager.logDebug("AddapptrBannerView resume()")
    }

    /**
     * Looks up a public no-argument method by name, inherited ones included. It returns false if
     * the lookup fails or the call throws, and true otherwise.
     */
    fun invokeNoArg(obj: Any, methodName: String): Boolean {
        val objectClass = obj::class.java
        var m: Method? = null
        try {
            m = objectClass.getMethod(methodName)
        } catch (ignored: Exception) {
        }
        return if (m != null) {
            try {
                m.invoke(obj)
                true
            } catch (ignored: Exception) {
                false
            }
        } else {
            false
        }
    }

    /**
     * Cancels the pending request with the placement, then destroys and forgets the layout. Both
     * end up null, which is the state doLoad needs before it can request again.
     */
    fun releaseRequest() {
        request?.let { placement.cancel(it) }
        request = null
        bannerLayout?.destroy()
        bannerLayout = null
    }
}
