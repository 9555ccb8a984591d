/*
 * Loads weather observations from a web service and lists them in a RecyclerView, with a button
 * that opens PostObservationFragment through MainActivity. loadData builds the URL and queues an
 * XML request through addRequest. Its listener stores the parsed list in the companion's
 * observations field and notifies the adapter, which reads that same field for both the item count
 * and binding. The request is kept in a field so onPause can cancel it and onResume can issue it
 * again. Because observations lives in the companion object, every instance shares the last loaded
 * list, and a recreated fragment shows it until its own response arrives.
 */
package app.observation.post

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ViewIds
import app.rating.DividerItemDecoration
import app.main.base.BaseFragment
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.ixsadex.android.datas.bean.Observation
import com.ixsadex.android.datas.parser.ObservationsParser
import com.ixsadex.android.datas.volley.XMLGenericRequest
import com.ixsadex.android.util.DateUtils
import com.ixsadex.android.widget.CustomTextView
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.helpers.app.PictoHelper
import java.util.Calendar

class ObservationsFragment : BaseFragment() {

    /**
     * Holds the latest request. It is null until the first loadData and is replaced by each later
     * call.
     */
    var request: XMLGenericRequest<List<Observation>>? = null

    override fun onPause() {
        super.onPause()

        // Cancelling stops Volley from delivering the response, so the listener doesn't update a
        // paused fragment. onResume issues it again if it had not answered.
        request?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the request was cancelled and never delivered. A request that already
        // answered is left as is, and nothing happens while request is still null.
        request?.let { if (it.isCanceled && !it.isDelivered) loadData() }
    }

    var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onStart() {
        super.onStart()

        val grpView = refreshLayout
        if (grpView != null) {
            // A single object instance is registered, so onStop can remove the exact reference
            // that was added here.
            scrollListener = NoOpScrollListener
            grpView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
    }

    override fun onStop() {
        val grpView = refreshLayout
        if (grpView != null) {
            // Removal only matches if scrollListener is the same reference that onStart added. If
            // refreshLayout is null, both steps are skipped.
            grpView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        // The layout manager, divider and adapter are set before loadData, so notifyDataSetChanged
        // in the listener has an adapter to reach.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(context))
        recyclerView.adapter = ObservationAdapter()
        loadData()

        val fab = requireView().findViewById<FloatingActionButton>(ViewIds.fab)
        // If the host is not a MainActivity, the cast yields null and the click does nothing.
        fab?.setOnClickListener {
            (activity as? MainActivity)?.showFragment(PostObservationFragment())
        }
    }

    override fun updateTitle() {
        super.updateTitle()
        showPage("Observations")
    }

    override fun loadData() {
        val builder = WebserviceUrlBuilder.getInstance(activity)
        // The code_ws string is appended straight after observationsUrl, with no separator added.
        val url = builder.observationsUrl + getString(R.string.code_ws)

        val listener = object : XMLGenericRequest.CustomListener<List<Observation>> {
            override fun onResponse(response: List<Observation>?) {
                // A null response keeps the previous list, but onLoadingFinished still runs in
                // both cases.
                response?.let {
                    observations = response
                    // The view can be gone by the time the response arrives. The list is then
                    // stored but nothing is redrawn.
                    val recyclerView = view?.findViewById<RecyclerView>(ViewIds.recyclerView)
                    recyclerView?.adapter?.notifyDataSetChanged()
                }
                onLoadingFinished()
            }

            override fun onResponseUpdate(response: List<Observation>?) {
                // Updated responses go through exactly the same path as the first response.
                this.onResponse(response)
            }
        }
        request = XMLGenericRequest(url, ObservationsParser(), listener, ObservationErrorListener())
        // The !! cannot fail, because request was assigned on the line above.
        addRequest(request!!)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_observations
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ObservationAdapter() : RecyclerView.Adapter<ObservationViewHolder>() {

        /**
         * Relies on observations never being null. It starts empty and onResponse only assigns
         * non-null lists.
         */
        override fun getItemCount() = observations!!.size

        override fun onBindViewHolder(holder: ObservationViewHolder, position: Int) {
            val view = holder.itemView
            // For a position beyond the list, getOrNull returns null and the rest of the binding
            // is skipped.
            val observation = observations?.getOrNull(position)

            observation?.let { observationData ->

                // Set item informations
                if (!TextUtils.isEmpty(observationData.date)) {
                    val cal = Calendar.getInstance()
                    // The day-of-month number comes from a Calendar set to the Date from
                    // DateUtils.getDay. The weekday text comes from DateUtils.getDateDay on the
                    // same raw date.
                    cal.time = DateUtils.getDay(observationData.date)
                    val itemDateDay: CustomTextView = view.findViewById(ViewIds.dateItem)
                    itemDateDay.text = DateUtils.getDateDay(observationData.date)
                    val itemDateNumber: CustomTextView = view.findViewById(ViewIds.dateNumberItem)
                    itemDateNumber.text = cal[Calendar.DAY_OF_MONTH].toString()
                }

                // Temperature
                val itemTemp: TextView = view.findViewById(ViewIds.temp)
                // The degree sign is added to the raw string, so "12" is shown as "12°".
                itemTemp.text = observationData.temperature + '\u00B0'
                try {
                    // toInt throws for values such as "12.5" or an empty string. The text still
                    // shows, but the colour and background are not changed.
                    val temperature = observationData.temperature.toInt()
                    itemTemp.setTextColor(ContextCompat.getColor(view.context, PictoHelper.getTextColorTemperature(temperature)))
                    PictoHelper.setBackgroundCompat(itemTemp, PictoHelper.getPastilleColor(view.context, temperature))
                } catch (nfe: java.lang.NumberFormatException) {
                    // Stop it here
                }

                // Set picto
                val pictoView: ImageView = view.findViewById(ViewIds.picto)
                pictoView.setImageResource(PictoHelper.getResPicto(activity, observationData.picto))

                // Wind
                if (TextUtils.isEmpty(observationData.dirvent) && TextUtils.isEmpty(observationData.forcevent)) {
                    val ventTextView: TextView = view.findViewById(ViewIds.ventInfo)
                    ventTextView.visibility = View.GONE
                } else {
                    // For example, dirvent "NO" and forcevent "20" give "Vent : NO 20 km/h". With
                    // only the direction, the result is "Vent : NO " with a trailing space.
                    var vent = "Vent : "
                    if (!TextUtils.isEmpty(observationData.dirvent)) {
                        vent = vent + observationData.dirvent + ' '
                    }

                    if (!TextUtils.isEmpty(observationData.forcevent)) {
                        vent += observationData.forcevent + " km/h"
                    }

                    val ventTextView: TextView = view.findViewById(ViewIds.ventInfo)
                    ventTextView.text = vent
                    ventTextView.visibility = View.VISIBLE
                }

                // Visibility is set in both branches, so a recycled row never keeps the pressure
                // state of a previous item.
                if (!TextUtils.isEmpty(observationData.pression)) {
                    val pressionTextView: TextView = view.findViewById(ViewIds.pressionInfo)
                    pressionTextView.text = "Pression : " + observationData.pression + " hPa"
                    pressionTextView.visibility = View.VISIBLE
                } else {
                    val pressionTextView: TextView = view.findViewById(ViewIds.pressionInfo)
                    pressionTextView.visibility = View.GONE
                }

                // The text is shown if either part is non-empty. The two parts are joined by a
                // newline, so an empty part leaves a blank line.
                if (TextUtils.isEmpty(observationData.observation) && TextUtils.isEmpty(observationData.observation2)) {
                    val observationTextView: TextView = view.findViewById(ViewIds.observationInfo)
                    observationTextView.visibility = View.GONE
                } else {
                    val observationTextView: TextView = view.findViewById(ViewIds.observationInfo)
                    observationTextView.text = observationData.observation + '\n' + observationData.observation2
                    observationTextView.visibility = View.VISIBLE
                }

                val locationTextView: TextView = view.findViewById(ViewIds.locationInfo)
                // Builds "localisation (departement) à time par pseudo", with the time taken by
                // DateUtils.getTimeOnly from the same date string.
                locationTextView.text = observationData.localisation+ " ("+ observationData.departement+ ") à "+ DateUtils.getTimeOnly(observationData.date)+ " par "+ observationData.pseudo
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObservationViewHolder {
            // attachToRoot is false, because RecyclerView attaches the row itself.
            return ObservationViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_observation, parent, false)
            )
        }

    }

    class ObservationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(v: View) {

        }
    }

    inner class ObservationErrorListener : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            // Ends the refresh spinner and tells the user.
            displayError(getString(R.string.error_loading))
        }
    }

    /**
     * Registered in onStart and removed in onStop. Its callback does nothing.
     */
    object NoOpScrollListener : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {

        }
    }

    companion object {
        /**
         * Starts as an empty list, so the adapter reports zero items before the first response. It
         * is assigned again on each non-null response.
         */
        var observations: List<Observation>? = ArrayList()
    }

}
