/*
 * Fills one page of an automatic daily forecast from a PrevisionAutoJour passed as a Serializable
 * under the "object" argument, with "dateMAJ" giving the update time and "position" naming the
 * page in logs. onViewCreated does all the work: it writes the header, the morning and afternoon
 * pictos and temperatures, today's current-temperature pastille, rain, wind and gusts, then passes
 * the hourly list to HoraireAdapter. HoraireAdapter binds each hour into a horizontal
 * RecyclerView. The evening and night slots, the commentary and the ecart block are always hidden
 * on this page. Every lookup goes through requireView(), so the filling only works while the
 * fragment's view exists.
 */
package app.tordetec.day

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imageloader.ViewIds
import app.network.volley.RequestlessWeatherFragment
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.PrevisionAutoHoraire
import com.ixsadex.android.datas.bean.PrevisionAutoJour
import com.ixsadex.android.util.DateUtils
import com.ixsadex.android.widget.CustomTextView
import fr.priveria.citiesweather.helpers.app.CityHelper
import fr.priveria.citiesweather.helpers.app.PictoHelper

/**
 * Page fragment whose views are all filled once in onViewCreated; initViews and clearViewCache are
 * left empty, so nothing is cached between bindings.
 */
class TordetecAutoDayFragment : RequestlessWeatherFragment() {

    /**
     * The logged page name ends with the "position" argument: it reads "TordetecAuto/null" when
     * arguments are absent and "TordetecAuto/0" when the key is missing, since getInt defaults to
     * 0.
     */
    override fun logBecameVisible() {
        super.logBecameVisible()
        showPage("TordetecAuto/" + arguments?.getInt("position"))
    }

    /**
     * Only delegates; no view references are held, so there is nothing to release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViews() { }
    override fun clearViewCache() { }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        val prevision = args?.getSerializable("object")
        // Any other argument type, or a missing "object", leaves the layout untouched; the
        // is-check also smart-casts prevision for every access below.
        if (prevision is PrevisionAutoJour) {
            // args!! cannot fail here, because a non-null prevision could only have come from
            // non-null arguments.
            requireView().findViewById<TextView>(ViewIds.dateMAJ).text = this.getString(R.string.update, DateUtils.getTimeOnly(args!!.getString("dateMAJ")))

            requireView().findViewById<TextView>(ViewIds.ephem).text = "${prevision.leverSoleil} - ${prevision.coucherSoleil}"

            // Only the visibility depends on language; the fete text is still set on the next line
            // either way.
            if (CityHelper.isEnglishAppAndDevice(activity)) {
                requireView().findViewById<TextView>(ViewIds.fete).visibility = View.GONE
            }

            requireView().findViewById<TextView>(ViewIds.fete).text = prevision.fete

            // The formatted date is split on spaces and its words go in order to day, day number
            // and month. Fewer than three words leave the later fields null, and any words after
            // the third are dropped.
            val items = DateUtils.getDate(prevision.dateIso).split(" ")

            requireView().findViewById<TextView>(ViewIds.date_day).text = items.getOrNull(0)
            requireView().findViewById<TextView>(ViewIds.date_day_number).text = items.getOrNull(1)
            requireView().findViewById<TextView>(ViewIds.date_month).text = items.getOrNull(2)

            // The recycler is made visible here, but it is set INVISIBLE further down when the
            // hourly list is null.
            requireView().findViewById<TextView>(ViewIds.commentary).visibility = View.GONE
            requireView().findViewById<RecyclerView>(ViewIds.horaires_recycler).visibility = View.VISIBLE

            // Only two day parts are shown, so the morning picto uses pictoAM and the afternoon
            // picto uses pictoPM.
            requireView().findViewById<ImageView>(ViewIds.pictoMatin).setImageResource(
                PictoHelper.getResPicto(
                    context,
                    prevision.pictoAM
                )
            )
            requireView().findViewById<ImageView>(ViewIds.pictoApresMidi).setImageResource(
                PictoHelper.getResPicto(
                    context,
                    prevision.pictoPM
                )
            )

            requireView().findViewById<ImageView>(ViewIds.pictoSoiree).visibility = View.GONE
            requireView().findViewById<ImageView>(ViewIds.pictoNuit).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.captionSoiree).visibility = View.GONE
            requireView().findViewById<TextView>(ViewIds.captionNuit).visibility = View.GONE

            // The morning slot shows the day's minimum and the afternoon slot the maximum, each
            // followed by the degree sign.
            requireView().findViewById<TextView>(ViewIds.tempMatin).text = "${prevision.tempMin}${0x00B0.toChar()}"
            requireView().findViewById<TextView>(ViewIds.tempAprem).text = "${prevision.tempMax}${0x00B0.toChar()}"

            // The local context shadows the fragment property. When the activity is null, colors,
            // the current temperature, rain, wind and the hourly list are all skipped and keep
            // their layout defaults.
            val context = activity
            if (context != null) {
                requireView().findViewById<TextView>(ViewIds.tempMatin).setTextColor(
                    ContextCompat.getColor(
                        context,
                        PictoHelper.getTextColorTemperature(prevision.tempMin)
                    )
                )
                requireView().findViewById<TextView>(ViewIds.tempAprem).setTextColor(
                    ContextCompat.getColor(
                        context,
                        PictoHelper.getTextColorTemperature(prevision.tempMax)
                    )
                )
                // The rounded background is colored by the same temperature as the text, so text
                // and badge stay matched.
                PictoHelper.setBackgroundCompat(
                    requireView().findViewById<TextView>(ViewIds.tempMatin),
                    PictoHelper.getRoundRectColorTemperature(context, prevision.tempMin)
                )
                PictoHelper.setBackgroundCompat(
                    requireView().findViewById<TextView>(ViewIds.tempAprem),
                    PictoHelper.getRoundRectColorTemperature(context, prevision.tempMax)
                )

                // The ecart block and its arrow are always hidden, even when the activity is
                // present.
                requireView().findViewById<LinearLayout>(ViewIds.ecart_container).visibility = View.GONE
                requireView().findViewById<ImageView>(ViewIds.ecart_arrow).visibility = View.GONE

                if (DateUtils.isToday(prevision.dateIso) && !prevision.tordetecAutoHoraires.isNullOrEmpty()) {
                    // Today's current temperature is the first hourly entry; without one it is
                    // hidden below. The value is parsed as a float and truncated toward zero, so
                    // "12.7" becomes 12 and "-3.9" becomes -3.
                    val tempAuto = prevision.tordetecAutoHoraires.first().temp.toFloat().toInt()
                    // Example: a first hourly temp of "12.7" shows as "12°". The same integer sets
                    // the value, the dev text and the label color, as well as the pastille.
                    requireView().findViewById<CustomTextView>(ViewIds.current_temp_value).text = tempAuto.toString() + 0x00B0.toChar()
                    val color = ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(tempAuto))
                    requireView().findViewById<CustomTextView>(ViewIds.current_temp_value).setTextColor(color)
                    requireView().findViewById<CustomTextView>(ViewIds.current_temp_value_dev).setTextColor(color)
                    requireView().findViewById<TextView>(ViewIds.current_temp_label).setTextColor(color)
                    PictoHelper.setBackgroundCompat(
                        requireView().findViewById<FrameLayout>(ViewIds.current_temp_layout),
                        PictoHelper.getPastilleColor(context, tempAuto)
                    )
                    requireView().findViewById<FrameLayout>(ViewIds.current_temp_layout).visibility = View.VISIBLE
                    // confirm_layout is hidden in both branches, so this page never shows it.
                    requireView().findViewById<FrameLayout>(ViewIds.confirm_layout).visibility = View.GONE

                } else {
                    // Covers days other than today, and today with a null or empty hourly list.
                    requireView().findViewById<FrameLayout>(ViewIds.current_temp_layout).visibility = View.GONE
                    requireView().findViewById<FrameLayout>(ViewIds.confirm_layout).visibility = View.GONE
                }

                // pluie: an unparsable amount is shown as "traces"
                var isTrace = false
                // prec stays null when parsing throws; isTrace then routes the display to the
                // "traces" branch below.
                var prec : Double? = null
                try {
                    prec = prevision.prec.toDouble()

                } catch (e: NumberFormatException) {
                    isTrace = true
                }

                if (prec != null) {
                    // A fractional part is shown only when non-zero. For example, 2.5 has int part
                    // 2 and remainder 0.5, so it shows "2.5 mm", while 3.0 shows "3 mm". A value
                    // such as -0.5 truncates to 0, and its remainder -0.5 is not above 0, so it
                    // shows "0 mm".
                    val precIntPart = prec.toInt()
                    try {
                        if (prec - precIntPart > 0) {
                            requireView().findViewById<TextView>(ViewIds.pluieValue).text = "$prec mm"
                        } else {
                            requireView().findViewById<TextView>(ViewIds.pluieValue).text = "$precIntPart mm"
                        }
                        requireView().findViewById<ImageView>(ViewIds.pluiePicto).setImageResource(
                            PictoHelper.getResPictoPluieAuto(
                                context,
                                prec
                            )
                        )

                    } catch (e: NumberFormatException) {
                        isTrace = true
                    }
                }
                // For a trace amount, the text is replaced and the rain picto is chosen as if the
                // amount were 0.0.
                if (isTrace) {
                    requireView().findViewById<TextView>(ViewIds.pluieValue).text = "traces"
                    requireView().findViewById<ImageView>(ViewIds.pluiePicto).setImageResource(
                        PictoHelper.getResPictoPluieAuto(
                            context,
                            0.0
                        )
                    )
                }

                // vent
                if (prevision.rafales >= 50) {
                    // The gust banner appears only from 50 upward: 49 hides it, and 50 shows it
                    // with a background color from getBackgroundColorVent.
                    requireView().findViewById<TextView>(ViewIds.rafales).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.rafales).text =
                        getString(R.string.p_rafales, prevision.rafales.toString())
                    requireView().findViewById<TextView>(ViewIds.rafales)
                        .setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                PictoHelper.getBackgroundColorVent(prevision.rafales)
                            )
                        )
                } else {
                    requireView().findViewById<TextView>(ViewIds.rafales).visibility = View.GONE
                }
                // Wind force and the direction label share one TextView on two lines.
                requireView().findViewById<TextView>(ViewIds.ventValue).text =
                    "${prevision.ventForce} km/h\n${prevision.ventDirectionLib}"
                // The wind picto depends on both the direction picto and the force.
                requireView().findViewById<ImageView>(ViewIds.ventPicto)
                    .setImageResource(
                        PictoHelper.getResPictoVentAuto(
                            context,
                            prevision.ventPicto,
                            prevision.ventForce
                        )
                    )

                // A non-null but empty list still gets an adapter, which then shows zero items. A
                // null list makes the recycler INVISIBLE, so it keeps its space, and hides the
                // current temperature again.
                if (prevision.tordetecAutoHoraires != null) {
                    requireView().findViewById<RecyclerView>(ViewIds.horaires_recycler).setHasFixedSize(true)
                    requireView().findViewById<RecyclerView>(ViewIds.horaires_recycler).layoutManager =
                        LinearLayoutManager(
                            context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    requireView().findViewById<RecyclerView>(ViewIds.horaires_recycler).adapter =
                        HoraireAdapter(prevision.tordetecAutoHoraires)

                } else {
                    requireView().findViewById<RecyclerView>(ViewIds.horaires_recycler).visibility = View.INVISIBLE
                    requireView().findViewById<FrameLayout>(ViewIds.current_temp_layout).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Holds no view fields; each bind looks its children up again through lay_horaire.
     */
    open inner class HoraireViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Inner class so that binding can reach the fragment's activity for picto lookup.
     */
    inner class HoraireAdapter(
        private val horaires: List<PrevisionAutoHoraire>
    ) : RecyclerView.Adapter<HoraireViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoraireViewHolder {
            return HoraireViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.prevision_horaire_item,
                    parent,
                    false
                )
            )
        }

        /**
         * getOrNull guards the position, so an index outside the list leaves the row as it was
         * inflated or last bound.
         */
        override fun onBindViewHolder(holder: HoraireViewHolder, position: Int) {
            @SuppressLint("SetTextI18n")
            val horaire = horaires.getOrNull(position)
            if (horaire != null) {
                holder.itemView.findViewById<FrameLayout>(ViewIds.lay_horaire)
                    .findViewById<TextView>(ViewIds.temp).apply {
                        text = "${horaire.temp}${0x00B0.toChar()}"
                    }
                holder.itemView.findViewById<FrameLayout>(ViewIds.lay_horaire)
                    .findViewById<TextView>(ViewIds.time).apply {
                        // The hour is suffixed with "h", so a heureOnly of 14 reads "14h".
                        text = "${horaire.heureOnly}h"
                    }
                holder.itemView.findViewById<FrameLayout>(ViewIds.lay_horaire).findViewById<ImageView>(
                    ViewIds.picto
                ).setImageResource(PictoHelper.getResPicto(activity, horaire.picto))
                // Text color and pastille background both come from the hour's own temperature, in
                // the same way as the daily current-temperature badge.
                holder.itemView.findViewById<FrameLayout>(ViewIds.lay_horaire)
                    .findViewById<TextView>(ViewIds.temp).setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            PictoHelper.getTextColorTemperature(horaire.temp)
                        )
                    )
                PictoHelper.setBackgroundCompat(
                    holder.itemView.findViewById<FrameLayout>(ViewIds.lay_horaire)
                        .findViewById<TextView>(ViewIds.temp),
                    PictoHelper.getPastilleColor(holder.itemView.context, horaire.temp)
                )
            }
        }

        /**
         * The row count follows the list given at construction; the list is never replaced
         * afterwards.
         */
        override fun getItemCount() = horaires.size
    }

    /**
     * Layout resource holding every ViewIds view that onViewCreated and the adapter look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_pager_tordetec_day
    }
}
