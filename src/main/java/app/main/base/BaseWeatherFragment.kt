/*
 * Base for the weather fragments: it reaches the app's Volley request queue and image loader
 * through the host activity's application and notes when the fragment becomes visible. Every
 * request added here is tagged with the fragment itself, so Volley's tag-based cancelAll can
 * target that fragment's requests. Visibility is checked both when the user-visible hint changes
 * and in onResume. A 100 ms window keeps the two paths from reporting the same appearance twice.
 */
package app.main.base

import app.main.activity.BaseActivity
import app.ui.fragment.BaseLayoutFragment
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import com.ixsadex.android.VolleyApplication
import com.ixsadex.android.VolleyComponent
import com.ixsadex.android.bordeaux.R

abstract class BaseWeatherFragment : BaseLayoutFragment(), VolleyComponent {
    val logTag = "TAG-${this::class.java.simpleName}"
    private var lastVisibleTime = 0L

    companion object {
        const val targetCityKey = "targetCity"
        const val targetCityExpertKey = "targetCityExpert"
        const val positionKey = "position"
        const val KEY_DATE_MAJ = "dateMAJ"
        const val objectKey = "object"
        const val targetCityNameKey = "targetCityName"
    }

    /**
     * Null when the fragment is detached or the application isn't a VolleyApplication; the queue
     * and image loader then come back null, and addRequest drops the request.
     */
    val volleyApplication: VolleyApplication?
        get() {
            val activity = activity ?: return null
            return activity.application as? VolleyApplication
        }

    override fun getRequestQueue(): RequestQueue? = volleyApplication?.requestQueue

    override fun addRequest(request: Request<*>) {
        request.setTag(this)
        requestQueue?.add(request)
    }

    override fun initViews(){

    }

    override fun getImageLoader(): ImageLoader? = volleyApplication?.imageLoader

    open fun getCityName(): String = getString(R.string.city_name)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache() // Nettoie le cache des vues quand le fragment est détruit
    }

    open fun clearViewCache() {
        // Les sous-classes peuvent override cette méthode pour nettoyer leurs caches de vues
    }

    /**
     * lastVisibleTime starts at 0, so the first check measures from the epoch and returns false. A
     * second check 50 ms after a recorded appearance returns true, and 150 ms after it returns
     * false.
     */
    fun wasRecentlyVisible(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastVisible = currentTime - lastVisibleTime
        return timeSinceLastVisible < 100
    }

    open fun logBecameVisible() {
        // Le message est construit mais n'est écrit nulle part
        "fragment : ${this.javaClass.simpleName} becomes visible (added: $isAdded, ctx: $context, activity: $activity)"
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // userVisibleHint is read after super has stored the new value, so here it matches
        // isVisibleToUser.
        if (userVisibleHint && isAdded) {
            if (!wasRecentlyVisible()) {
                lastVisibleTime = System.currentTimeMillis()
                logBecameVisible()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && isAdded) {
            if (!wasRecentlyVisible()) {
                lastVisibleTime = System.currentTimeMillis()
                logBecameVisible()
            }
        }
    }

    /**
     * Sends the page name to the host activity's trackScreen; the fragment must be attached to a
     * BaseActivity, because the cast is unchecked.
     */
    fun showPage(pageName: String) {
        (activity as BaseActivity).trackScreen(pageName)
    }
}
