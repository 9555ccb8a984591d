package ads.targeting

import app.ads.contract.config.AdConfig
import tv.zenbetix.adsmanager.common.GenericAd
import java.util.Locale

/**
 * Each non-matching character becomes one underscore: "a-b c" gives "a_b_c".
 */
private val NON_SLUG_PATTERN = "[^0-9a-z_]".toRegex()

/**
 * Builds the targeting info map: `id`, `title`, `path` and `section` when set, `type`,
 * and one entry per extra param holding its comma separated values. Returns null without a config.
 */
fun GenericAd.buildTargetInfo(config: AdConfig?): Map<String, List<String>>? {
    if (config == null) return null
    val targetInfo = hashMapOf<String, List<String>>()
    if (!config.unitId.isNullOrEmpty()) {
        targetInfo["id"] = listOf(sanitize(config.unitId))
    }
    if (!config.network.isNullOrEmpty()) {
        targetInfo["title"] = listOf(sanitize(config.network))
    }
    if (!config.type.isNullOrEmpty()) {
        targetInfo["path"] = listOf(sanitize(config.type))
    }
    if (!config.name.isNullOrEmpty()) targetInfo["section"] = listOf(sanitize(config.name))
    // Always present, even when every other field is empty.
    targetInfo["type"] = listOf(if (config.isEnabled) "HP" else "autres")
    config.params?.forEach { param ->
        if (!param.first.isNullOrEmpty() && !param.second.isNullOrEmpty()) {
            // A later param, or one named id, title, path, section or type, replaces the earlier
            // entry. Value "Foo Bar, x" gives [foo_bar, x].
            targetInfo[sanitize(param.first)] = param.second.split(',').map { sanitize(it) }
        }
    }
    return targetInfo
}

/**
 * Lower-cases and trims the given string, replacing every character other than 0-9, a-z and underscore with an underscore
 */
fun sanitize(s: String?) = (s ?: "")
        .lowercase(Locale.getDefault())
        .trim()
        .replace(NON_SLUG_PATTERN, "_")

object AdTargeting {
    fun buildTargetInfo(ad: GenericAd, config: AdConfig?) = ad.buildTargetInfo(config)
}
