/*
 * Shows the same photo feed full-size in a horizontal RecyclerView that pages one item at a time,
 * with captions. loadData fetches and date-sorts the photos as the grid screen does. It then
 * creates or refreshes SlideshowAdapter, attaches a PagerSnapHelper and posts two
 * SlideshowLayoutRunnable tasks. A scroll listener rewrites the title with the first visible index
 * whenever the offset lands on a screen-width boundary. The held request is cancelled on pause and
 * reissued on resume if it never answered.
 */
package app.photos

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.base.BaseFragment
import com.android.volley.Response
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.Photo
import com.ixsadex.android.datas.bean.Photos
import com.ixsadex.android.datas.parser.PhotosParser
import com.ixsadex.android.datas.volley.XMLGenericRequest
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import fr.priveria.citiesweather.helpers.app.CityHelper
import kotlinx.android.synthetic.main.fragment_photos_slideshow.*
import kotlinx.android.synthetic.main.view_photo.view.*

class SlideshowFragment : BaseFragment() {

    private var photosRequest: XMLGenericRequest<Photos>? = null
    // Null until a response arrives. SlideshowAdapter counts null as zero items.
    private var photos: List<Photo>? = null

    class SlideshowHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class SlideshowAdapter : RecyclerView.Adapter<SlideshowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideshowHolder {
            return SlideshowHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_photo, parent, false))
        }

        override fun getItemCount(): Int {
            return photos?.size ?: 0
        }

        override fun onBindViewHolder(holder: SlideshowHolder, position: Int) {
            // Binding is skipped when there is no context or the position is past the list, which
            // leaves the holder's previous image and caption in place.
            context?.let { ctx ->
                photos?.getOrNull(position)?.let { photo ->
                    Glide.with(ctx)
                        .load(ctx.getString(R.string.photos_host) + photo.urlPhoto)
                        .into(holder.itemView.photo)

                    // The photo's comment is parsed as HTML, so its markup is rendered in the
                    // caption.
                    holder.itemView.caption.text = Html.fromHtml(photo.comment)
                }
            }
        }
    }

    // onPause cancels the pending request here. onResume reissues it only if it was cancelled
    // before delivering.
    override fun onPause() {
        super.onPause()

        // onResume issues the request again if it had not answered.
        photosRequest?.cancel()
    }

    override fun onResume() {
        super.onResume()
        photosRequest?.let { if (it.isCanceled && !it.isDelivered) loadData() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler_slideshow.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recycler_slideshow.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = recyclerView.computeHorizontalScrollOffset()
                val parentWidth = context?.resources?.displayMetrics?.widthPixels ?: 0
                // This fires only when the offset is an exact multiple of the screen width. With
                // pages one screen wide on a 1080 px screen, offsets 0, 1080 and 2160 give titles
                // Photos/0, Photos/1 and Photos/2.
                if (offset % parentWidth == 0) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                        val index = manager.findFirstVisibleItemPosition()
                        // The index is zero-based.
                        setTitle("Photos/$index")
                    }
                }
            }
        })
        loadData()
    }

    override fun loadData() {
        photos_error.visibility = View.GONE

        val xmlRequestUrl = if (CityHelper.isGenericApp(context))
            WebserviceUrlBuilder.getInstance(activity).genericPhotosUrl
        else
            WebserviceUrlBuilder.getInstance(activity).getPhotosUrl(context?.getString(R.string.code_ws))

        photosRequest = XMLGenericRequest<Photos>(xmlRequestUrl, PhotosParser(), object : XMLGenericRequest.CustomListener<Photos?> {

            override fun onResponse(response: Photos?) {
                response?.let {
                    photos = it.photos.sortedWith(PhotoDateComparator())

                    // The first response creates the adapter. Later responses only notify the
                    // existing one instead of replacing it.
                    if (recycler_slideshow?.adapter == null)
                        recycler_slideshow?.adapter = SlideshowAdapter()
                    else
                        recycler_slideshow?.adapter?.notifyDataSetChanged()

                    // PagerSnapHelper makes each fling settle on a single item.
                    PagerSnapHelper().attachToRecyclerView(recycler_slideshow)
                    // Both tasks run on the main looper. The one with 1 is posted at once, and the
                    // one with 0 runs one second later.
                    Handler(Looper.getMainLooper()).postDelayed(SlideshowLayoutRunnable(0, this@SlideshowFragment), 1000L)
                    Handler(Looper.getMainLooper()).post(SlideshowLayoutRunnable(1, this@SlideshowFragment))
                }

                onLoadingFinished()
            }

            override fun onResponseUpdate(response: Photos?) {}

        }, Response.ErrorListener { error ->
            showToast("Error : " + error.message)
            onLoadingFinished()
            // These views are reached with ?., so an error arriving after the view is gone leaves
            // them untouched.
            photos_loader?.visibility = View.GONE
            photos_error?.visibility = View.VISIBLE
        })
        // The request is queued through BaseFragment, and the reference is kept for the pause and
        // resume checks.
        addRequest(photosRequest!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_photos_slideshow
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
