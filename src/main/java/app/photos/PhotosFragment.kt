/*
 * Shows the photo feed as a four-column grid of square thumbnails fetched from an XML web service.
 * onViewCreated sizes the grid and calls loadData. On success, loadData sorts the parsed photos by
 * date, attaches PhotoGridAdapter and hides the loader one second later; on failure it swaps the
 * loader for an error view. The pending request is kept so that onPause can cancel it and onResume
 * can reissue it. A scroll listener, registered from onStart to onStop, enables the refresh layout
 * only while the grid is at its top.
 */
package app.photos

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import app.main.base.BaseFragment
import com.android.volley.Response
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.Photo
import com.ixsadex.android.datas.bean.Photos
import com.ixsadex.android.datas.parser.PhotosParser
import com.ixsadex.android.datas.volley.FadeInNetworkImageView
import com.ixsadex.android.datas.volley.XMLGenericRequest
import androidx.core.view.ViewCompat
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.helpers.app.CityHelper
import fr.priveria.citiesweather.ui.activity.PhotosActivity
import kotlinx.android.synthetic.main.fragment_photos.*

class PhotosFragment : BaseFragment() {

    // Kept so onPause can cancel it. Each loadData call replaces it.
    private var photosRequest: XMLGenericRequest<Photos>? = null

    // Null until the first response. The adapter reads it with !!, so the adapter is only attached
    // after this is set.
    private var photos: List<Photo>? = null
    // Side in pixels of each square cell. It is computed in onViewCreated and read by the adapter
    // for its layout params.
    private var columnWidth: Int = 0

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)
    }

    override fun onPause() {
        super.onPause()

        // A cancelled Volley request never delivers its callbacks, so nothing touches the views
        // after pause. onResume issues it again if it had not answered.
        photosRequest?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Only a request that onPause cancelled before it delivered is reissued. A delivered
        // request, or no request at all, is left alone.
        photosRequest?.let { if (it.isCanceled && !it.isDelivered) loadData() }
    }

    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            refreshLayout?.let {
                // Passing -1 asks whether the grid can still scroll up. Refresh is enabled only
                // when it cannot, which means the grid is at the top.
                it.isEnabled = !ViewCompat.canScrollVertically(grid_view, -1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        this.refreshLayout?.viewTreeObserver?.addOnScrollChangedListener(scrollListener)
    }

    override fun onStop() {
        // Removed here to pair with the registration in onStart, so the listener does not outlive
        // the started fragment.
        this.refreshLayout?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dpAsPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources.displayMetrics)

        val screenWidth = context?.resources?.displayMetrics?.widthPixels ?: 0
        // Five 5dp gaps (two paddings and three spacings) are taken out of the width and the rest
        // is split over four columns. On a 1080 px screen at density 3, 5dp is 15 px, so (1080 -
        // 75) / 4 = 251 px.
        columnWidth = ((screenWidth - (5 * dpAsPixels)) / 4).toInt()

        grid_view.numColumns = 4
        grid_view.columnWidth = columnWidth
        // NO_STRETCH keeps cells at exactly columnWidth, matching the square layout params the
        // adapter sets.
        grid_view.stretchMode = GridView.NO_STRETCH

        val dpAsPixelsInt = dpAsPixels.toInt()
        grid_view.setPadding(dpAsPixelsInt, dpAsPixelsInt, dpAsPixelsInt, dpAsPixelsInt)
        grid_view.horizontalSpacing = dpAsPixelsInt
        grid_view.verticalSpacing = dpAsPixelsInt

        loadData()

        fab?.setOnClickListener {
            (activity as? MainActivity)?.showFragment(PostPhotoFragment())
        }
    }

    override fun updateTitle() {
        super.updateTitle()
        setTitle("Photos")
    }

    override fun loadData() {
        photos_error.visibility = View.GONE

        // Generic builds use the shared photos URL. Others build one from the code_ws string
        // resource.
        val xmlRequestUrl = if (CityHelper.isGenericApp(context))
            WebserviceUrlBuilder.getInstance(activity).genericPhotosUrl
        else
            WebserviceUrlBuilder.getInstance(activity).getPhotosUrl(context?.getString(R.string.code_ws))

        this.photosRequest = XMLGenericRequest<Photos>(xmlRequestUrl, PhotosParser(), object : XMLGenericRequest.CustomListener<Photos?> {

            override fun onResponse(response: Photos?) {
                response?.let {
                    // Sorted ascending by date. The index in this list is what a tap passes to
                    // PhotosActivity.
                    photos = it.photos.sortedWith(PhotoDateComparator())

                    // A new adapter is created for each response, and only after photos is
                    // assigned, because getCount dereferences it.
                    grid_view.adapter = PhotoGridAdapter()
                    // The loader stays up one extra second before HideLoaderRunnable reveals the
                    // grid.
                    Handler().postDelayed(HideLoaderRunnable(this@PhotosFragment), 1000L)
                }

                // This also runs on a null response, which leaves the loader showing and the grid
                // unchanged.
                onLoadingFinished()
            }

            override fun onResponseUpdate(response: Photos?) {}

        }, Response.ErrorListener { error ->
            showToast("Error : " + error.message)
            onLoadingFinished()
            // The error view replaces the loader. The next loadData hides it again at its start.
            photos_loader.visibility = View.GONE
            photos_error.visibility = View.VISIBLE
        })

        // The same reference is kept in photosRequest for the onPause and onResume checks.
        addRequest(photosRequest!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_photos
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class PhotoGridAdapter : BaseAdapter() {

        override fun getCount(): Int {
            return photos!!.size
        }

        override fun getItem(position: Int): Any {
            return photos!![position]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val imageView: FadeInNetworkImageView

            // Recycled cells are reused as they are. Every cell this adapter creates is a
            // FadeInNetworkImageView, so the cast holds.
            if (convertView == null) {
                imageView = FadeInNetworkImageView(activity)
            } else {
                imageView = convertView as FadeInNetworkImageView
            }

            val photo = getItem(position) as Photo

            imageView.run {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // Square cell, columnWidth on both sides.
                layoutParams = AbsListView.LayoutParams(columnWidth, columnWidth)
                // The thumbnail URL is the photos_host string followed by the photo's urlThumb.
                setImageUrl(context.getString(R.string.photos_host) + photo.urlThumb, imageLoader)

                setOnClickListener {
                    var intent = Intent(activity, PhotosActivity::class.java)
                    // Only the index in the date-sorted list is passed, not the photo itself.
                    intent.putExtra("position", position)
                    activity?.startActivity(intent)
                }

            }
            return imageView
        }
    }
}
