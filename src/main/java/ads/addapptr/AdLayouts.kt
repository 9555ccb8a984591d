/*
 * Exposes three native ad layout resource ids from ads.manager.R as constants.
 */
package ads.addapptr

import ads.manager.R

object AdLayouts {
    const val layout_ads_admob_native_unified = R.layout.layout_ads_admob_native_unified
    const val layout_ads_native_normal = R.layout.layout_ads_native_normal
    const val layout_ads_facebook_native = R.layout.layout_ads_facebook_native
}
