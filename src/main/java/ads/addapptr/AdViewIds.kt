package ads.addapptr

import app.imageloader.ViewIds

/**
 * The view ids of the native ad layouts, with the values the app's id table gives them.
 */
object AdViewIds {
    const val main_image_view = ViewIds.main_image_view
    const val icon_view = ViewIds.icon_view
    const val native_title = ViewIds.native_title
    const val native_body = ViewIds.native_body
    const val CTA_view = ViewIds.CTA_view
}
