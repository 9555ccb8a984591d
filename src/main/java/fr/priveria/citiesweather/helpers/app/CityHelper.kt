/*
 * Classifies the app build by comparing the code_ws string resource with fixed city codes, reading
 * the resource on each call. It also tells purely numeric ids apart from other ids. Checks that
 * take a nullable context return false when the context is null.
 */
package fr.priveria.citiesweather.helpers.app

import android.content.Context
import android.text.TextUtils
import com.ixsadex.android.bordeaux.R
import java.util.Locale

object CityHelper {

	fun getAppBaseCityId(context: Context): String {
		return context.getString(R.string.code_ws)
	}

	fun isAppBaseId(context: Context, cityId: String): Boolean {
		return TextUtils.equals(cityId, context.getString(R.string.code_ws))
	}

	fun isEnglishApp(context: Context?): Boolean {
		return context != null && TextUtils.equals("londres", context.getString(R.string.code_ws))
	}

	fun isEnglishAppAndDevice(context: Context?): Boolean {
		// Locale.UK.language is "en", so any English device locale passes, such as en_US, and not
		// only British ones.
		return isEnglishApp(context) && Locale.getDefault().language == Locale.UK.language
	}

	fun isForeignApp(context: Context?): Boolean {
		return context != null && (TextUtils.equals("bruxelles", context.getString(R.string.code_ws)) ||
				TextUtils.equals("geneve", context.getString(R.string.code_ws)) ||
				TextUtils.equals("londres", context.getString(R.string.code_ws)))
	}

	fun isChamrousseApp(context: Context): Boolean {
		return TextUtils.equals("chamrousse", context.getString(R.string.code_ws))
	}

	fun isGenericApp(context: Context?): Boolean {
		return TextUtils.equals("villes", context?.getString(R.string.code_ws))
	}

	/**
	 * matches needs the whole id to fit the pattern, so "42" and "3.5" match while "3." and "1,5"
	 * do not.
	 */
	val numericRegEx = "\\d+(?:\\.\\d+)?".toRegex()

	// A null id counts as expertised; only purely numeric ids are not.
	fun isExpertisedId(id: String?) = !(id != null && numericRegEx.matches(id))
}
