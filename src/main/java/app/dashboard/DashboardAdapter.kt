/*
 * Drives the dashboard list. reloadItems reads the user's ordered item keys from DashboardHelper
 * and lines up a title and an image URL for each key from resource arrays. onBindViewHolder then
 * fills each row, according to its key, with a loaded image, a WebView page or bulletin text.
 * Unless hidden, one extra settings row follows the keyed rows. Every row stores its key as its
 * view tag, and a tap on a row passes that tag to MainActivity.showFragmentForKey.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.helpers.app.PictoHelper
import fr.priveria.citiesweather.helpers.app.StringHelper
import fr.priveria.citiesweather.helpers.config.DashboardHelper
import fr.priveria.citiesweather.helpers.network.BulletinHelper
import fr.priveria.citiesweather.helpers.network.PhotosHelper
import fr.priveria.citiesweather.helpers.network.StationHelper
import java.util.Calendar
import java.util.Locale

class DashboardAdapter(private val context: Context) : RecyclerView.Adapter<DashboardAdapter.ViewHolder>() {

    /**
     * These three lists are kept parallel by reloadItems: index i holds the key, the title and the
     * image URL template of the same item.
     */
    private val titles = ArrayList<String>()
    private val images = ArrayList<String>()
    private val keys = ArrayList<String>()

    /**
     * While true, getItemCount reports 0 and the list shows nothing; hideItems sets it and
     * notifies the RecyclerView.
     */
    var hidden = false

    /**
     * Fills the lists before the RecyclerView first asks for a count.
     */
    init {
        reloadItems()
    }

    /**
     * Maps view types to layouts; type 0 and any unknown value get the image layout held by
     * EmptyHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            1 -> WebViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_webview, parent, false))
            2 -> SettingsHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_settings, parent, false))
            3 -> BulletinHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_bulletin, parent, false))
            else -> EmptyHolder(LayoutInflater.from(parent.context).inflate(R.layout.dashboard_item_empty, parent, false))
        }
    }

    /**
     * Any position at or past the last key can only be the trailing settings row: with 3 keys,
     * position 3 gets type 2.
     */
    override fun getItemViewType(position: Int) = when {
        position >= keys.size -> 2
        keys[position] == context.getString(R.string.dashboard_key_suivi_pluies) -> 1
        keys[position] == context.getString(R.string.dashboard_key_bulletin) -> 3
        else -> 0
    }

    /**
     * One row per key plus the settings row, or 0 while hidden.
     */
    override fun getItemCount(): Int {
        return if (hidden) 0 else keys.size + 1
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The last position (settings item) has no key
        val key = keys.getOrNull(position)
        val title = titles.getOrNull(position)

        with (holder.itemView) {
            // ViewHolder.onClick hands this tag to MainActivity, so the settings row passes a null
            // tag.
            tag = key
            // findViewById may return null, and rows without posText then just skip the title.
            findViewById<TextView>(R.id.posText)?.text = title
        }

        if (holder is WebViewHolder) {
            with(holder.itemView.findViewById<WebView>(R.id.suivi_wv)) {
                if (this != null) {
                    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    this.setBackgroundColor(Color.TRANSPARENT)
                    val webSettings = this.settings
                    webSettings.javaScriptEnabled = true
                    this.webChromeClient = WebChromeClient()
                    // Setting a WebViewClient keeps page navigation inside this WebView instead of
                    // handing it to a browser.
                    this.webViewClient = WebViewClient()
                    // Initial scale is in percent and uses integer arithmetic: a 1100-pixel-wide
                    // screen gives 1100*50/550 = 100.
                    this.setInitialScale((this@DashboardAdapter.context.resources?.displayMetrics?.widthPixels ?: 0) * 50 / 550)
                    val lp = this.layoutParams
                    // The height is set to the screen width in pixels; if display metrics are
                    // missing, both values fall back to 0.
                    lp.height = this@DashboardAdapter.context.resources?.displayMetrics?.widthPixels ?: 0
                    this.loadUrl(this@DashboardAdapter.context.getString(R.string.url_suiviPluies))
                    // WebViewTouchListener consumes the page's touches and turns a finger lift
                    // into a click on this row.
                    this.setOnTouchListener(WebViewTouchListener(holder))
                }
            }
        } else if (holder is EmptyHolder) {
            // Webcam, temperature and photo keys get their URL from helper calls, the two France
            // keys get today's date written into their resource template, and any other key uses
            // its template unchanged.
            var imageLink: String? = when (key) {
                context.getString(R.string.dashboard_key_webcam) -> {
                    StationHelper.getUrlWebcam(context)
                }
                context.getString(R.string.dashboard_key_temperatures) -> {
                    StationHelper.getUrlTemperature(context)
                }
                context.getString(R.string.dashboard_key_photos) -> {
                    PhotosHelper.getUrlFirstPic(context)
                }
                context.getString(R.string.dashboard_key_temperatures_france),
                context.getString(R.string.dashboard_key_tordetec_france) -> {
                    val cal = Calendar.getInstance(Locale.getDefault())
                    val year = cal.get(Calendar.YEAR)
                    // Calendar.MONTH counts from 0, so 1 is added; month and day are then
                    // zero-padded to two digits.
                    val month = cal.get(Calendar.MONTH) + 1
                    val day = cal.get(Calendar.DAY_OF_MONTH)

                    val monthStr = if (month < 10) { "0$month" } else month.toString()
                    val dayStr = if (day < 10) { "0$day" } else day.toString()

                    // DATEISO-NOSPACE must be replaced first because it starts with DATEISO. With
                    // month 3 and day 7 it becomes the year followed by 0307, and DATEISO becomes
                    // year-03-07. In the other order the text would be left as year-03-07-NOSPACE.
                    images.getOrNull(position)?.replace("DATEISO-NOSPACE", "$year$monthStr$dayStr")?.replace("DATEISO", "$year-$monthStr-$dayStr")
                }
                else -> {
                    images.getOrNull(position)
                }
            }
            // A null link, from a missing position or a helper returning null, loads nothing.
            imageLink?.let {
                imageLink = PictoHelper.getTimedUrl(it)
                // Glide stores nothing on disk for this image, and the launcher icon shows until
                // the image arrives.
                Glide.with(context).load(imageLink).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.itemView.findViewById<ImageView>(R.id.posPluie))
            }
        } else if (holder is BulletinHolder) {
            val text: TextView = holder.itemView.findViewById(R.id.bulletin)
            // BulletinHelper's data passes through StringHelper.toHtml before it is displayed.
            text.text = StringHelper.toHtml(BulletinHelper.getDataBulletin(context))
        }
    }

    /**
     * Every row disappears at once, so a full data-set change is signalled.
     */
    fun hideItems() {
        hidden = true
        notifyDataSetChanged()
    }

    fun moveItem(from: Int, to: Int) {
        // Both indices must fall on keyed rows, never on the settings row: with 4 keys, itemCount
        // is 5, so only 0 to 3 can move. While hidden, itemCount - 1 is -1 and nothing moves.
        if (from < itemCount - 1 && to < itemCount - 1) {
            DashboardHelper.moveItem(context, from, to)
            // Reloading after the move is stored makes keys, titles and images match the new order
            // before the move is announced.
            reloadItems()
            notifyItemMoved(from, to)
        }
    }

    /**
     * Each title and image is found at the key's index in dashboard_keys, so dashboard_keys,
     * dashboard_titles and dashboard_images must stay index-aligned.
     */
    fun reloadItems() {
        // reload values from the source
        val dashboardKeys = context.resources.getStringArray(R.array.dashboard_keys)
        val dashboardTitles = context.resources.getStringArray(R.array.dashboard_titles)
        val dashboardImages = context.resources.getStringArray(R.array.dashboard_images)
        // The dashboard_key_suivi_pluies item is filtered out of the stored list.
        val listItems = DashboardHelper.getDashboardItems(context)
                .filter { it != context.getString(R.string.dashboard_key_suivi_pluies) }

        keys.clear()
        keys += listItems

        // Get title and image from their original place
        titles.clear()
        titles += keys.map { dashboardTitles[dashboardKeys.indexOf(it)] }

        images.clear()
        images += keys.map { dashboardImages[dashboardKeys.indexOf(it)] }
    }

    /**
     * Open so the four holder types share one click handler; inner so that onClick can reach the
     * adapter's context.
     */
    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        /**
         * Only a MainActivity context reacts to the click.
         */
        override fun onClick(view: View?) {
            if (context is MainActivity) {
                context.showFragmentForKey(view?.tag as String?)
            }
        }
    }

    /**
     * These subclasses add nothing; their types alone choose the branch that onBindViewHolder
     * takes.
     */
    inner class SettingsHolder(itemView: View) : ViewHolder(itemView)
    inner class WebViewHolder(itemView: View) : ViewHolder(itemView)
    inner class EmptyHolder(itemView: View) : ViewHolder(itemView)
    inner class BulletinHolder(itemView: View) : ViewHolder(itemView)
}
