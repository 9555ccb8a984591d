package app.imageloader

import fr.priveria.citiesweather.MainActivity

/**
 * Wraps MainActivity.revealContent(activity, true) so it can run as a Runnable.
 */
class MainActivityTask(val activity: MainActivity) : Runnable {
    override fun run() {
        MainActivity.revealContent(activity, true)
    }
}
