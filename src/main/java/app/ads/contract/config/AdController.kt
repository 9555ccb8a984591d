/*
 * Contract for an ad controller that is also an AdFactory, with an id and init, load, show and
 * release steps.
 */
package app.ads.contract.config

import android.content.Context

interface AdController : AdFactory {

    val providerId: String

    fun init(context: Context)

    fun load()

    fun show()

    fun release()
}
