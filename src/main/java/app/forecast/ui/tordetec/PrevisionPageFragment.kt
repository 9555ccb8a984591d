/*
 * Builds one page of a pager, showing either a single day's forecast or a set of later trends,
 * depending on the type of the "object" argument. getLayoutId and onViewCreated each read that
 * same argument, so the inflated layout always matches the views being filled. The day branch
 * fills the date, sun times, commentary, per-period pictograms and temperatures coloured through
 * PictoHelper. It then adds the optional seasonal gap, today's pollution, and either today's
 * instant temperature or a confirm/uncertain badge, followed by rain, gusts and wind. The trend
 * branch fills the commentary and pictograms from the first two list elements, and
 * logBecameVisible reports the page under its "position" argument.
 */
package app.forecast.ui.tordetec

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import app.network.volley.RequestlessWeatherFragment
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.PrevisionEnsuite
import com.ixsadex.android.datas.bean.PrevisionJour
import com.ixsadex.android.util.DateUtils
import fr.priveria.citiesweather.helpers.app.CityHelper
import fr.priveria.citiesweather.helpers.app.PictoHelper
import kotlinx.android.synthetic.main.item_pager_tordetec_day.*
import kotlinx.android.synthetic.main.item_pager_tordetec_tendances.*
import java.io.Serializable
import kotlin.math.abs

/**
 * Reads three argument keys: "object" holds the Serializable to show, "dateMAJ" the update time
 * string, and "position" the page index used for the page name.
 */
class PrevisionPageFragment : RequestlessWeatherFragment() {

    override fun getLayoutId(): Int {
        // Anything that is not a PrevisionJour, including a missing bundle or key, gets the trends
        // layout. A non-List value then matches neither branch in onViewCreated, so the views keep
        // their layout defaults.
        return if (arguments?.getSerializable("object") is PrevisionJour)
            R.layout.item_pager_tordetec_day
        else
            R.layout.item_pager_tordetec_tendances
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument is read again rather than stored, and it is tested in the same order as in
        // getLayoutId, so the synthetic view names used below exist in the inflated layout.
        val serializable: Serializable? = arguments?.getSerializable("object")
        when (serializable) {
            is PrevisionJour -> {

                dateMAJ.text = getString(R.string.update, DateUtils.getTimeOnly(arguments?.getString("dateMAJ")))
                ephem.text = "${serializable.leverSoleil} - ${serializable.coucherSoleil}"
                // For an English app on an English device the name-day view is hidden, but its
                // text is still set on the next line.
                if (CityHelper.isEnglishAppAndDevice(activity)) fete.visibility = View.GONE
                fete.text = serializable.fete
                // The formatted date is split on spaces, and its first three words fill the day,
                // number and month views in that order. If fewer words come back, getOrNull gives
                // null and the remaining views stay empty.
                val full_date = DateUtils.getDate(serializable.dateIso).split(" ")
                date_day.text = full_date.getOrNull(0)
                date_day_number.text = full_date.getOrNull(1)
                date_month.text = full_date.getOrNull(2)
                if (CityHelper.isEnglishAppAndDevice(activity)) {
                    commentary.visibility = View.INVISIBLE
                } else {
                    var commentaire = serializable.commentaire
                    // The iso line is appended directly after the commentary text with no
                    // separator added here, before the HTML is parsed.
                    if (resources.getBoolean(R.bool.display_iso)) {
                        commentaire += "Iso 0°C : " + serializable.iso + 'm'
                    }
                    // From API 24 the two-argument fromHtml with the legacy mode is used; older
                    // devices only have the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        commentary.text = Html.fromHtml(commentaire,Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        commentary.text = Html.fromHtml(commentaire)
                    }
                    // Without LinkMovementMethod, links in the parsed HTML would render but not
                    // respond to taps.
                    commentary.movementMethod = LinkMovementMethod.getInstance()
                }
                pictoMatin.setImageResource(PictoHelper.getResPicto(context, serializable.pictoMatin))
                pictoApresMidi.setImageResource(PictoHelper.getResPicto(context, serializable.pictoApresMidi))
                // Evening and night are shown only if both picto ids are positive. If either one
                // is 0 or below, both pictos and both captions are hidden together.
                if (serializable.pictoSoiree > 0 && serializable.pictoNuit > 0) {
                    pictoSoiree.setImageResource(PictoHelper.getResPicto(context, serializable.pictoSoiree))
                    pictoNuit.setImageResource(PictoHelper.getResPicto(context, serializable.pictoNuit))
                } else {
                    pictoSoiree.visibility = View.GONE
                    pictoNuit.visibility = View.GONE
                    captionSoiree.visibility = View.GONE
                    captionNuit.visibility = View.GONE
                }
                tempMatin.text = "${serializable.tempMaxMatin}°"
                tempAprem.text = "${serializable.tempMaxApresMidi}°"
                // Everything from here to the wind is skipped when the fragment has no context,
                // leaving those views as the layout defines them.
                context?.let { context ->
                    val textColorTempMatin = ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(serializable.tempMaxMatin))
                    val textColorTempAprem = ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(serializable.tempMaxApresMidi))
                    tempMatin.setTextColor(textColorTempMatin)
                    tempAprem.setTextColor(textColorTempAprem)
                    PictoHelper.setBackgroundCompat(
                        tempMatin,
                        PictoHelper.getRoundRectColorTemperature(context, serializable.tempMaxMatin)
                    )
                    PictoHelper.setBackgroundCompat(
                        tempAprem,
                        PictoHelper.getRoundRectColorTemperature(context, serializable.tempMaxApresMidi)
                    )
                    // The displayed gap uses ecartSaisonnier, while the text colour and background
                    // are chosen from intEcartSaisonnier.
                    if (resources.getBoolean(R.bool.display_ecart)) {
                        ecart_container.visibility = View.VISIBLE
                        ecart_arrow.visibility = View.VISIBLE
                        tempEcart.text = "${serializable.ecartSaisonnier}°"
                        val textColorEcart = ContextCompat.getColor(
                            context, PictoHelper.getTextColorEcartTemperature(
                                serializable.intEcartSaisonnier
                            )
                        )
                        tempEcart.setTextColor(textColorEcart)
                        PictoHelper.setBackgroundCompat(
                            tempEcart,
                            PictoHelper.getRoundRectColorEcartTemperature(
                                context, serializable.intEcartSaisonnier
                            )
                        )
                    } else {
                        ecart_container.visibility = View.GONE
                        ecart_arrow.visibility = View.GONE
                    }
                    // The pollution badge appears only on today's page with a pollution level
                    // above 0, and the value is shown out of 10, for example "4/10".
                    if (DateUtils.isToday(serializable.dateIso) && serializable.pollution > 0) { // pollution d'aujourd'hui
                        PictoHelper.setBackgroundCompat(
                            current_pollute_layout,
                            PictoHelper.getPastillePollution(context, serializable.pollution)
                        )
                        val textColorPollution = ContextCompat.getColor(context, PictoHelper.getTextColorPollution(serializable.pollution))
                        current_pollute_label.setTextColor(textColorPollution)
                        current_pollute_value.setTextColor(textColorPollution)
                        current_pollute_info.setTextColor(textColorPollution)
                        current_pollute_info.text = getString(PictoHelper.getTextPollution(serializable.pollution))
                        current_pollute_value.text = "${serializable.pollution}/10"
                        current_pollute_layout.visibility = View.VISIBLE
                    } else {
                        current_pollute_layout.visibility = View.GONE
                    }
                    // Today's page with a non-empty instant temperature shows that temperature and
                    // hides the confirm badge. Otherwise the temperature is hidden and the badge
                    // logic below runs.
                    if (DateUtils.isToday(serializable.dateIso) && !TextUtils.isEmpty(serializable.tempInstant)) { // Température instantanée
                        // toInt truncates toward zero, so -3.7 gives -3; that integer part picks
                        // the colours further down, 0 for a value that is no number.
                        var intTmp = 0
                        // toFloat throws NumberFormatException for text that is not a number. The
                        // catch then shows the raw string followed by a degree sign, and the
                        // decimal view's visibility is left untouched.
                        try {
                            // Rounded to one decimal first, so 12.96 gives 13.0.
                            val tmp = Math.round(serializable.tempInstant.toFloat() * 10) / 10f
                            intTmp = tmp.toInt()
                            // The fractional part is taken unsigned. For 12.46 it gives intTmp 12
                            // and "0.5", shown as "12" and ".5°"; for 12.96, "13" and ".0°"; for
                            // -3.7 it gives "-3" and ".7°"; for -0.4 the integer part is written
                            // "-0", so it reads "-0" and ".4°".
                            val nbDecimal = String.format("%.1f", abs(tmp - tmp.toInt()))
                            if (resources.getBoolean(R.bool.display_decimal)) {
                                // The "-0" case restores the minus sign that toInt drops for
                                // values between -1 and 0.
                                current_temp_value.text = if (tmp < 0 && intTmp == 0) "-0" else intTmp.toString()
                                // String.format uses the default locale, so the separator can be a
                                // comma. Both "0," and "0." are cut to a leading dot, so a French
                                // "0,5" also becomes ".5°".
                                current_temp_value_dev.text = nbDecimal.replace("0,", ".").replace("0.", ".") + "°"
                                current_temp_value_dev.visibility = View.VISIBLE
                            } else {
                                current_temp_value.text = "$intTmp°"
                                current_temp_value_dev.visibility = View.GONE
                            }
                        } catch (e: NumberFormatException) {
                                current_temp_value.text = serializable.tempInstant + "°"
                        }
                        // Colours and the background dot come from intTmp, so an unparsable string
                        // is coloured as 0.
                        val textColorTempInstant = ContextCompat.getColor(context, PictoHelper.getTextColorTemperature(intTmp))
                        current_temp_value.setTextColor(textColorTempInstant)
                        current_temp_value_dev.setTextColor(textColorTempInstant)
                        current_temp_label.setTextColor(textColorTempInstant)
                        PictoHelper.setBackgroundCompat(
                            current_temp_layout,
                            PictoHelper.getPastilleColor(context, intTmp)
                        )
                        current_temp_layout.visibility = View.VISIBLE
                        confirm_layout.visibility = View.GONE
                    } else {
                        current_temp_layout.visibility = View.GONE

                        // indicateur à confirmer
                        if (serializable.isAConfirmer) {
                            confirm_layout.visibility = View.VISIBLE
                            confirm_label.text = getString(R.string.confirmer)
                            PictoHelper.setBackgroundCompat(
                                confirm_layout,
                                PictoHelper.getRoundRectConfirm(context, 1)
                            )
                        } else if (serializable.isIncertain) { // indicateur incertain
                            confirm_layout.visibility = View.VISIBLE
                            confirm_label.text = getString(R.string.incertain)
                            PictoHelper.setBackgroundCompat(
                                confirm_layout,
                                PictoHelper.getRoundRectConfirm(context, 2)
                            )
                        }
                    }
                    // The risk value is formatted into the string resource, and the percent sign
                    // is appended separately.
                    var textForecastRain = getString(R.string.p_pluie_risque, serializable.risquePluie)
                    textForecastRain += "%"
                    // The rain total is added as a second line only when the resource flag is set
                    // and the risk is above 0.
                    if (resources.getBoolean(R.bool.display_cumuls) && serializable.risquePluie > 0) {
                        textForecastRain += "\n" + getString(R.string.p_pluie_cumuls, serializable.cumulPluies)
                    }
                    pluieValue.text = textForecastRain
                    pluiePicto.setImageResource(PictoHelper.getResPictoPluie(context, serializable.risquePluie))
                    // Gusts are shown only from 50 upward, for example 49 hides the view and 50
                    // shows it. The background colour is picked from the gust value.
                    if (serializable.rafales >= 50) {
                        rafales.visibility = View.VISIBLE
                        rafales.text = getString(R.string.p_rafales, serializable.rafales)
                        rafales.setBackgroundColor(ContextCompat.getColor(context, PictoHelper.getBackgroundColorVent(serializable.rafales)))
                    } else {
                        rafales.visibility = View.GONE
                    }
                    // The direction label and the force label go on two lines, and the pictogram
                    // is chosen from both values together.
                    ventValue.text = getString(PictoHelper.getLibelleDirectionVent(serializable.ventDirection)) + "\n" + getString(PictoHelper.getLibelleForceVent(serializable.ventForce))
                    ventPicto.setImageResource(PictoHelper.getResPictoVent(context, serializable.ventDirection, serializable.ventForce))
                }
            }
            is List<*> -> {

                dateMAJTendances.text = getString(R.string.update, DateUtils.getTimeOnly(arguments?.getString("dateMAJ")))
                // première tendance
                val tendancePremier: PrevisionEnsuite? = serializable.getOrNull(0) as PrevisionEnsuite?
                if (tendancePremier != null) {
                    val commentaire = tendancePremier.commentaire
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        commentaryTendances.text = Html.fromHtml(commentaire,Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        commentaryTendances.text = Html.fromHtml(commentaire)
                    }
                    commentaryTendances.movementMethod = LinkMovementMethod.getInstance()
                    pictoMatin1.setImageResource(PictoHelper.getResPicto(context, tendancePremier.picto))
                }

                // deuxième tendance
                val tendanceSecond: PrevisionEnsuite? = serializable.getOrNull(1) as PrevisionEnsuite?
                if (tendanceSecond != null) {
                    pictoMatin2.setImageResource(PictoHelper.getResPicto(context, tendanceSecond.picto))
                }

            }
        }
    }

    /**
     * Left empty because all view binding happens in onViewCreated once the arguments can be read.
     */
    override fun initViews() {
    }

    override fun logBecameVisible() {
        super.logBecameVisible()
        // getInt gives 0 when the key is absent; with no arguments at all the page name becomes
        // "Tordetec/null".
        showPage("Tordetec/" + arguments?.getInt("position"))
    }


}
