/*
 * Maps raw weather values (temperatures, temperature gaps, pollution levels, wind direction and
 * strength, rain amounts, picto ids) to Android resource ids, either fixed color and string ids or
 * drawable ids found by name at runtime. Numeric values pass through private converters or
 * threshold chains to a small index. Those indices are joined into names such as "vent_1_5" or
 * "picto_7" and resolved with getIdentifier in the app package. The getPastille* and getRoundRect*
 * methods load a shared shape drawable, mutate it and tint it with the matching color. The object
 * holds no mutable state, so calls can come in any order.
 */
package fr.priveria.citiesweather.helpers.app

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.ixsadex.android.bordeaux.R

import java.util.Calendar

object PictoHelper {
    /**
     * Direction codes run in sequence from NORD = 1 to NORD_OUEST = 8, with VARIABLE = 9;
     * getLibelleDirectionVent depends on these values.
     */
    val VENT_DIRECTION_NORD = 1
    val VENT_DIRECTION_NORD_EST = VENT_DIRECTION_NORD + 1
    val VENT_DIRECTION_EST = VENT_DIRECTION_NORD_EST + 1
    val VENT_DIRECTION_SUD_EST = VENT_DIRECTION_EST + 1
    val VENT_DIRECTION_SUD = VENT_DIRECTION_SUD_EST + 1
    val VENT_DIRECTION_SUD_OUEST = VENT_DIRECTION_SUD + 1
    val VENT_DIRECTION_OUEST = VENT_DIRECTION_SUD_OUEST + 1
    val VENT_DIRECTION_NORD_OUEST = VENT_DIRECTION_OUEST + 1
    val VENT_DIRECTION_VARIABLE = VENT_DIRECTION_NORD_OUEST + 1

    /**
     * Force codes run in sequence from CALME = 1 to VIOLENT = 5.
     */
    val VENT_FORCE_CALME = 1
    val VENT_FORCE_FAIBLE = VENT_FORCE_CALME + 1
    val VENT_FORCE_MODERE = VENT_FORCE_FAIBLE + 1
    val VENT_FORCE_FORT = VENT_FORCE_MODERE + 1
    val VENT_FORCE_VIOLENT = VENT_FORCE_FORT + 1

    /**
     * Folds a numeric direction to its value within the tens band: 15 becomes 5, 25 becomes 5 and
     * 33 becomes 3. Values up to 10 pass through unchanged, so 10 stays 10.
     */
    private fun convertWindDirection(d: Int): Int {
        return if (d < 20) d - if (d <= 10) 0 else 10
        else if (d < 30) d - 20
        else d - 30
    }

    /**
     * Any text that is not a plain integer, such as "abc" or " 5", makes parseInt throw, and the
     * result is VENT_DIRECTION_VARIABLE (9).
     */
    private fun convertWindDirectionAuto(direction: String): Int {
        return try {
            convertWindDirection(Integer.parseInt(direction))
        } catch (nfe: NumberFormatException) {
            VENT_DIRECTION_VARIABLE
        }
    }

    /**
     * FAIBLE gives 0 and MODERE gives 1. FORT and VIOLENT both give 2. CALME and any unknown code
     * keep the default 0.
     */
    private fun convertWindStrenght(force: Int): Int {
        var intervalle = 0 // par défaut, vent faible

        if (force == VENT_FORCE_FAIBLE) {
            intervalle = 0
        } else if (force == VENT_FORCE_MODERE) {
            intervalle = 1
        } else if (force == VENT_FORCE_FORT || force == VENT_FORCE_VIOLENT) {
            intervalle = 2
        }

        return intervalle
    }

    /**
     * Convertie une intensité du vent en une autre intensité.
     *
     * @param windStrenghtValue la valeur brute de l'intensité (5, 30 et aut...)
     * @return un interval comprenant des valeurs avec par ex les mêmes couleurs de fond d'écran (0, 1, 2)
     */
    private fun convertWindStrenghtAuto(windStrenghtValue: Int): Int {
        // fort à partir de 29, moyen à partir de 14, faible en dessous
        return if (windStrenghtValue < 100 && windStrenghtValue < 29) {
            // This gives three bands. Values below 14 give 0, values from 14 to 28 give 1, and 29
            // or more give 2. For example, 20 gives 1.
            if (windStrenghtValue >= 14) 1 else 0
        } else 2

    }

    /**
     * For example, source 7 gives "picto_7". getResPicto looks up this name.
     */
    fun formatPictoName(source: Int): String {
        return "picto_" + source.toString()
    }

    /**
     * Only 1 and 2 have a color resource. Every other value returns -1 instead of an id.
     */
    fun getBackgroundColorConfirm(max: Int): Int {
        return when (max) {
            1 -> R.color.bg_max_29
            2 -> R.color.bg_max_34
            else -> -1
        }

    }

    /**
     * The signed gap maps to five bands: -7 gives bg_ecart_min_4, -2 gives bg_ecart_min_1, 0 gives
     * white, 3 gives bg_ecart_max_1 and 5 or more gives bg_ecart_max_4.
     */
    fun getBackgroundColorEcartTemperature(d: Int): Int {
        return when {
            d < -4 -> R.color.bg_ecart_min_4
            d in -4..-1 -> R.color.bg_ecart_min_1
            d == 0 -> R.color.white
            d in 1..4 -> R.color.bg_ecart_max_1
            d >= 5 -> R.color.bg_ecart_max_4
            else -> 0
        }
    }

    /**
     * Levels 1 to 9 each have their own color. Zero, negative values and anything above 9 share
     * bg_pollution_10.
     */
    fun getBackgroundColorPollution(pollution: Int): Int {
        return when (pollution) {
            1 -> R.color.bg_pollution_1
            2 -> R.color.bg_pollution_2
            3 -> R.color.bg_pollution_3
            4 -> R.color.bg_pollution_4
            5 -> R.color.bg_pollution_5
            6 -> R.color.bg_pollution_6
            7 -> R.color.bg_pollution_7
            8 -> R.color.bg_pollution_8
            9 -> R.color.bg_pollution_9
            else -> R.color.bg_pollution_10
        }
    }

    /**
     * The branches are 3-degree bands checked in ascending order, and the first upper bound that
     * matches wins. For example, 14 fails "<= 12" and matches "<= 15", and -40 falls into the -39
     * band. The order must stay ascending or a wider bound would catch values first. Anything
     * above 48 gets color_temp_min_48.
     */
    fun getBackgroundColorTemperature(temperature: Int): Int {
        return when {
            temperature <= -39 -> R.color.color_temp_max_min_39
            temperature <= -36 -> R.color.color_temp_max_min_36
            temperature <= -33 -> R.color.color_temp_max_min_33
            temperature <= -30 -> R.color.color_temp_max_min_30
            temperature <= -27 -> R.color.color_temp_max_min_27
            temperature <= -24 -> R.color.color_temp_max_min_24
            temperature <= -21 -> R.color.color_temp_max_min_21
            temperature <= -18 -> R.color.color_temp_max_min_18
            temperature <= -15 -> R.color.color_temp_max_min_15
            temperature <= -12 -> R.color.color_temp_max_min_12
            temperature <= -9 -> R.color.color_temp_max_min_9
            temperature <= -6 -> R.color.color_temp_max_min_6
            temperature <= -3 -> R.color.color_temp_max_min_3
            temperature <= 0 -> R.color.color_temp_max_0
            temperature <= 3 -> R.color.color_temp_max_3
            temperature <= 6 -> R.color.color_temp_max_6
            temperature <= 9 -> R.color.color_temp_max_9
            temperature <= 12 -> R.color.color_temp_max_12
            temperature <= 15 -> R.color.color_temp_max_15
            temperature <= 18 -> R.color.color_temp_max_18
            temperature <= 21 -> R.color.color_temp_max_21
            temperature <= 24 -> R.color.color_temp_max_24
            temperature <= 27 -> R.color.color_temp_max_27
            temperature <= 30 -> R.color.color_temp_max_30
            temperature <= 33 -> R.color.color_temp_max_33
            temperature <= 36 -> R.color.color_temp_max_36
            temperature <= 39 -> R.color.color_temp_max_39
            temperature <= 42 -> R.color.color_temp_max_42
            temperature <= 45 -> R.color.color_temp_max_45
            temperature <= 48 -> R.color.color_temp_max_48
            else -> R.color.color_temp_min_48
        }
    }

    /**
     * Speeds of 70 or more use rafales_high, and everything lower, including negative values, uses
     * rafales_medium.
     */
    fun getBackgroundColorVent(vitesse: Int): Int {
        var color = R.color.rafales_medium
        if (vitesse >= 70) {
            color = R.color.rafales_high
        }

        return color
    }

    /**
     * Maps the VENT_DIRECTION_* codes to label string ids. Any other value gives R.string.unknown.
     */
    fun getLibelleDirectionVent(direction: Int): Int {
        return when (direction) {
            VENT_DIRECTION_NORD -> R.string.nord
            VENT_DIRECTION_NORD_EST -> R.string.nord_est
            VENT_DIRECTION_EST -> R.string.est
            VENT_DIRECTION_SUD_EST -> R.string.sud_est
            VENT_DIRECTION_SUD -> R.string.sud
            VENT_DIRECTION_SUD_OUEST -> R.string.sud_ouest
            VENT_DIRECTION_OUEST -> R.string.ouest
            VENT_DIRECTION_NORD_OUEST -> R.string.nord_ouest
            VENT_DIRECTION_VARIABLE -> R.string.variable
            else -> R.string.unknown
        }
    }

    /**
     * Maps the VENT_FORCE_* codes to label string ids. Any other value gives R.string.unknown.
     */
    fun getLibelleForceVent(force: Int): Int {
        return when (force) {
            VENT_FORCE_CALME -> R.string.calme
            VENT_FORCE_FAIBLE -> R.string.faible
            VENT_FORCE_MODERE -> R.string.modere
            VENT_FORCE_FORT -> R.string.fort
            VENT_FORCE_VIOLENT -> R.string.violent
            else -> R.string.unknown
        }
    }

    /**
     * Text that is not an integer is treated as 0, so it gets the color of the band that ends at
     * 0.
     */
    fun getPastilleColor(context: Context, temp: String): Drawable {
        val tempValue = toIntDefaultZero(temp)

        return getPastilleColor(context, tempValue)
    }

    fun getPastilleColor(context: Context, temp: Int): Drawable {
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of bg_rounded. The !! throws if the drawable cannot be loaded.
        val img = ContextCompat.getDrawable(context, R.drawable.bg_rounded)!!.mutate()
        val color = ContextCompat.getColor(context, getBackgroundColorTemperature(temp))
        DrawableCompat.setTint(img, color)

        return img
    }

    /**
     * Same rounded shape as getPastilleColor, tinted by the temperature gap band instead of the
     * absolute temperature.
     */
    fun getPastilleEcartTemperature(context: Context, temp: Int): Drawable {
        val img = ContextCompat.getDrawable(context, R.drawable.bg_rounded)!!.mutate()
        val color = ContextCompat.getColor(context, getBackgroundColorEcartTemperature(temp))
        DrawableCompat.setTint(img, color)

        return img
    }

    /**
     * Rounded shape tinted with the pollution level color. Levels outside 1 to 9 get the
     * bg_pollution_10 tint.
     */
    fun getPastillePollution(context: Context, pollution: Int): Drawable {
        val img = ContextCompat.getDrawable(context, R.drawable.bg_rounded)!!.mutate()
        val color = ContextCompat.getColor(context, getBackgroundColorPollution(pollution))
        DrawableCompat.setTint(img, color)

        return img
    }

    /**
     * Renvoie l'identifiant de la ressource du background à utiliser.
     *
     * @param idPicto l'id du picto
     * @return l'identifiant de la ressource
     */
    fun getResBackground(context: Context, idPicto: Int): Int {
        // The chosen name is resolved below. getIdentifier returns 0 when no drawable has that
        // name.
        val resName: String

        // The groups are tested in order. For example, 16 gives background_6, 21 gives
        // background_8 and 30 gives background_1. Ids that are not listed, including 0 and
        // negative ids, fall back to background_1.
        resName = if (idPicto == 1 || idPicto == 2 || idPicto in 23..34) {
            "background_1"
        } else if (idPicto == 3) {
            "background_2"
        } else if (idPicto == 4) {
            "background_3"
        } else if (idPicto == 14) {
            "background_4"
        } else if (idPicto in 5..7 || idPicto in 15..18) {
            "background_6"
        } else if (idPicto == 11 || idPicto == 12 || idPicto == 22) {
            "background_7"
        } else if (idPicto == 8 || idPicto == 9 || idPicto == 13 || idPicto == 19 || idPicto == 20) {
            "background_5"
        } else if (idPicto == 10 || idPicto == 21) {
            "background_8"
        } else {
            "background_1"
        }

        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    /**
     * Returns 0, the same value getIdentifier uses for "not found", when the context or its
     * resources are null.
     */
    fun getResPicto(ctx: Context?, source: Int): Int {
        var identifier = 0

        // est-ce que le contexte n'est pas null ?
        if (ctx != null) {
            val resources = ctx.resources
            if (resources != null) {
                identifier = resources.getIdentifier(formatPictoName(source), "drawable", ctx.packageName)
            }
        }

        return identifier
    }

    /**
     * The value goes through three thresholds: 70 or more gives pluie_2, 30 to 69 gives pluie_1
     * and anything lower gives pluie_0.
     */
    fun getResPictoPluie(context: Context, freq: Int): Int {
        val resName: String

        if (freq >= 70) {
            resName = "pluie_2"
        } else if (freq >= 30) {
            resName = "pluie_1"
        } else {
            resName = "pluie_0"
        }

        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    /**
     * For example, 0.2 gives pluie_1 and 5.0 gives pluie_2. Zero, negative amounts and NaN fail
     * both comparisons and give pluie_0.
     */
    fun getResPictoPluieAuto(context: Context, quantite: Double): Int {
        val resName: String

        if (quantite >= 5) {
            resName = "pluie_2"
        } else if (quantite > 0) {
            resName = "pluie_1"
        } else {
            resName = "pluie_0"
        }

        return context.resources.getIdentifier(resName, "drawable", context.packageName)
    }

    /**
     * Renvoie l'identifiant de la ressource du picto de vent
     *
     * @param context     context
     * @param direction   l'élement de direction du vent
     * @param vitessevent l'elem de vitessse du vent
     * @return l'identifiant de la ressource du picto à utiliser
     */
    fun getResPictoVent(context: Context, direction: Int, vitessevent: Int): Int {
        // vitessevent must be one of the VENT_FORCE_* codes, not a raw speed. For example, MODERE
        // with direction 25 builds "vent_1_5".
        val intervalle = convertWindStrenght(vitessevent)
        val directionCalculee = convertWindDirection(direction)

        // building windst string
        val str = StringBuilder()
        str.append("vent_")
        str.append(intervalle)
        str.append('_')
        str.append(directionCalculee)

        return context.resources.getIdentifier(str.toString(), "drawable", context.packageName)
    }

    /**
     * Renvoie l'identifiant de la ressource pour le vent (version automatique)
     *
     * @param context          context de l'application
     * @param ventDirection    la direction du vent sous forme numérique (variable si elle n'est pas un nombre)
     * @param ventVelociteElem vitesse du vent
     * @return l'identifiant de la ressource que l'on utilise pour afficher cela.
     */
    fun getResPictoVentAuto(context: Context, ventDirection: String, ventVelociteElem: Int): Int {
        // Unlike getResPictoVent, this takes a raw speed and a textual direction. For example,
        // speed 30 with "12" gives "vent_2_2", and speed 5 with non-numeric text gives "vent_0_9".
        val intervalleIndex = convertWindStrenghtAuto(ventVelociteElem)
        val direction = convertWindDirectionAuto(ventDirection)

        // building windst string
        val str = StringBuilder()
        str.append("vent_")
        str.append(intervalleIndex)
        str.append('_')
        str.append(direction)

        return context.resources.getIdentifier(str.toString(), "drawable", context.packageName)
    }

    /**
     * Same tint as getPastilleEcartTemperature, applied to the rounded-rectangle shape.
     */
    fun getRoundRectColorEcartTemperature(context: Context, temp: Int): Drawable {
        val img = ContextCompat.getDrawable(context, R.drawable.bg_rect_rounded)!!.mutate()
        val color = ContextCompat.getColor(context, getBackgroundColorEcartTemperature(temp))
        DrawableCompat.setTint(img, color)

        return img
    }

    /**
     * Text that is not an integer is treated as 0 before the color lookup.
     */
    fun getRoundRectColorTemperature(context: Context, temp: String): Drawable {
        val tempValue = toIntDefaultZero(temp)

        return getRoundRectColorTemperature(context, tempValue)
    }

    /**
     * Rounded-rectangle variant of getPastilleColor, using the same temperature bands.
     */
    fun getRoundRectColorTemperature(context: Context, temp: Int): Drawable {
        val img = ContextCompat.getDrawable(context, R.drawable.bg_rect_rounded)!!.mutate()
        val color = ContextCompat.getColor(context, getBackgroundColorTemperature(temp))
        DrawableCompat.setTint(img, color)

        return img
    }

    /**
     * Tints the round shape with getBackgroundColorConfirm. Only confirm values 1 and 2 map to a
     * color resource.
     */
    fun getRoundRectConfirm(context: Context, confirm: Int): Drawable {
        val img = ContextCompat.getDrawable(context, R.drawable.bg_rounded)!!.mutate()
        val color = ContextCompat.getColor(context, getBackgroundColorConfirm(confirm))
        DrawableCompat.setTint(img, color)

        return img
    }

    /**
     * Black text is used only for a zero gap, which has a white background in
     * getBackgroundColorEcartTemperature. Every nonzero gap gets white text.
     */
    fun getTextColorEcartTemperature(ecart: Int): Int {
        var color = R.color.black
        if (ecart != 0) {
            color = R.color.white
        }

        return color
    }

    /**
     * Levels 3 to 7 get black text. Levels below 3 or above 7 get white text.
     */
    fun getTextColorPollution(pollution: Int): Int {
        var color = R.color.black
        if (pollution < 3 || pollution > 7) {
            color = R.color.white
        }

        return color
    }

    /**
     * Text that is not an integer counts as 0, which gives black text.
     */
    fun getTextColorTemperature(temp: String): Int {
        return getTextColorTemperature(toIntDefaultZero(temp))
    }

    /**
     * Temperatures from -5 to 27 get black text. Values of -6 or below and above 27 get white
     * text.
     */
    fun getTextColorTemperature(temperature: Int): Int {
        when {
            temperature <= -6 -> return R.color.white
            temperature <= 27 -> return R.color.black
            else -> return R.color.white
        }
    }

    /**
     * Levels are paired into labels: 1-2, 3-4, 5, 6-7 and 8-9. Any other value, including 0 and
     * values above 9, gets the worst label.
     */
    fun getTextPollution(pollution: Int): Int {
        return when (pollution) {
            1, 2 -> R.string.label_pollution_really_good
            3, 4 -> R.string.label_pollution_good
            5 -> R.string.label_pollution_average
            6, 7 -> R.string.label_pollution_bad
            8, 9 -> R.string.label_pollution_really_bad
            else -> R.string.label_pollution_really_really_bad
        }
    }

    /**
     * Ajoute à une URL un timestamp arrondi au quart d'heure
     *
     * @param urlSrc l'url utilisée pour le timestamp
     * @return l'URL suivie de "#" et du timestamp
     */
    fun getTimedUrl(urlSrc: String): String {
        // Uses the current time in the device's default time zone.
        val cal = Calendar.getInstance()
        val mins = cal.get(Calendar.MINUTE)
        val quarterStart: Int

        // Rounds the minute down to the start of its quarter hour. For example, 10:37:42 becomes
        // 10:30:00.000.
        if (0 <= mins && 14 >= mins) {
            quarterStart = 0
        } else if (15 <= mins && 29 >= mins) {
            quarterStart = 15
        } else if (30 <= mins && 44 >= mins) {
            quarterStart = 30
        } else {
            quarterStart = 45
        }

        // Seconds and milliseconds are cleared as well. Every call within the same quarter hour
        // therefore appends the same value.
        cal.set(Calendar.MINUTE, quarterStart)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)

        val dt = cal.timeInMillis

        // The value is epoch milliseconds, placed after '#'.
        return "$urlSrc#$dt"
    }

    /**
     * Catches every exception, so both non-numeric text and numbers outside the Int range give 0.
     */
    private fun toIntDefaultZero(tempTxt: String): Int {
        var temp = 0

        try {
            temp = Integer.parseInt(tempTxt)
        } catch (e: Exception) {
            // skip
        }

        return temp
    }

    /**
     * A null view is ignored.
     */
    fun setBackgroundCompat(view: View?, background: Drawable) {
        view?.background = background
    }
}
