/*
 * Shows one day's hourly forecast as a vertical list. onViewCreated hides the pager, shows the
 * list container and attaches an adapter. The adapter reads the day again from the fragment
 * arguments on every count and bind. Each row shows the hour, a weather picto, the temperature
 * with its colour and pastille, precipitation and wind. A missing or wrongly typed argument gives
 * an empty list.
 */
package app.forecast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.base.BaseWeatherFragment
import app.rating.DividerItemDecoration
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.PrevisionAutoHoraire
import com.ixsadex.android.datas.bean.PrevisionAutoJour
import fr.priveria.citiesweather.helpers.app.PictoHelper.getPastilleColor
import fr.priveria.citiesweather.helpers.app.PictoHelper.getResPicto
import fr.priveria.citiesweather.helpers.app.PictoHelper.getResPictoPluieAuto
import fr.priveria.citiesweather.helpers.app.PictoHelper.getResPictoVentAuto
import fr.priveria.citiesweather.helpers.app.PictoHelper.getTextColorTemperature
import fr.priveria.citiesweather.helpers.app.PictoHelper.setBackgroundCompat
import kotlinx.android.synthetic.main.fragment_tordetec.*
import kotlinx.android.synthetic.main.prevision_horaire_list_item.view.*

class TordetecDetailFragment : BaseWeatherFragment() {
    override fun getLayoutId() = R.layout.fragment_tordetec

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.layoutManager = LinearLayoutManager(activity)

        val divider = DividerItemDecoration(context)
        recyclerView.addItemDecoration(divider)

        // The pager is hidden and the list container shown; only the list gets content in this
        // fragment.
        tordetec_pager.visibility = View.INVISIBLE
        recyclerViewContainer.visibility = View.VISIBLE
        recyclerView?.adapter = HorairesAdapter()

        showPage("TordetecAutoDetail")
    }

    fun getPrevisionJour(): PrevisionAutoJour? {
        // The safe cast returns null when there are no arguments, the "object" key is absent or it
        // holds another type; getItemCount turns that into zero rows.
        return arguments?.getSerializable("object") as? PrevisionAutoJour
    }

    override fun initViews() {
    }

    inner class HorairesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A null day or a null hourly list both count as zero rows.
         */
        override fun getItemCount(): Int = getPrevisionJour()?.tordetecAutoHoraires?.size ?: 0

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The cast cannot fail, because onCreateViewHolder only builds HoraireViewHolder.
            val holder = viewHolder as BaseHoraireViewHolder
            // getOrNull returns null for an index past the end, and the row is then left unbound.
            val horaire: PrevisionAutoHoraire? = getPrevisionJour()?.tordetecAutoHoraires?.getOrNull(position)
            if (horaire != null) {
                if (holder is HoraireViewHolder) {
                    holder.itemView.dateItem.text = horaire.heureOnly

                    holder.itemView.pictoMatin.setImageResource(getResPicto(activity, horaire.picto))

                    holder.itemView.tempMatin.text = "${horaire.temp}\u00B0"
                    // Colours, rain and wind are set only while the fragment has an activity;
                    // otherwise a recycled row keeps the values from its last bind.
                    activity?.let { activity ->
                        holder.itemView.tempMatin.setTextColor(
                                ContextCompat.getColor(activity, getTextColorTemperature(horaire.temp))
                        )
                        setBackgroundCompat(holder.itemView.tempMatin, getPastilleColor(activity, horaire.temp))

                        // Unparseable precipitation values are shown as "traces"
                        try {
                            val prec = horaire.prec.toDouble()
                            val precInt = prec.toInt()

                            // A value of "2.5" gives a fraction of 0.5 and is shown as "2.5 mm". A
                            // value of "3" gives 3.0 with no fraction and is shown as "3 mm", not
                            // "3.0 mm".
                            if (prec - precInt > 0) {
                                holder.itemView.valuePluie.text = "${prec} mm"
                            } else {
                                holder.itemView.valuePluie.text = "$precInt mm"
                            }

                            val resPicto = getResPictoPluieAuto(activity, prec)
                            holder.itemView.pictoPluie.setImageResource(resPicto)
                        } catch (e: NumberFormatException) {
                            holder.itemView.valuePluie.text = "traces"
                            // The rain picto is chosen as if the amount were zero.
                            val resPicto = getResPictoPluieAuto(activity, 0.0)
                            holder.itemView.pictoPluie.setImageResource(resPicto)
                        }

                        holder.itemView.valueVent.text = "${horaire.ventForce} km/h"

                        // The wind picto depends on both the direction code and the force.
                        val resPictoVent: Int = getResPictoVentAuto(activity, horaire.ventPicto, horaire.ventForce)
                        holder.itemView.pictoVent.setImageResource(resPictoVent)
                    }
                }
                // The hour's data is stored on the row view, even when the activity branch was
                // skipped.
                holder.itemView.tag = horaire
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The row is inflated with attachToRoot false, because RecyclerView attaches rows
            // itself.
            return HoraireViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.prevision_horaire_list_item, parent, false))
        }
    }

    // The shared base type lets onBindViewHolder cast once and then check for the concrete
    // subtype.
    open inner class BaseHoraireViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HoraireViewHolder(itemView: View) : BaseHoraireViewHolder(itemView)

}
