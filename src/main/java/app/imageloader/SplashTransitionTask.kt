package app.imageloader

import fr.priveria.citiesweather.MainActivity

/**
 * Wraps activity.transitionFromSplash(true) so it can run as a Runnable.
 */
class SplashTransitionTask(val activity: MainActivity) : Runnable {
    override fun run() {
        activity.transitionFromSplash(true)
    }
}
