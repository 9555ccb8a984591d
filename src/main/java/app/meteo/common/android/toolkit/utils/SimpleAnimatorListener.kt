package app.meteo.common.android.toolkit.utils

import android.animation.AnimatorListenerAdapter

/**
 * Animator listener whose callbacks do nothing; a caller overrides only the ones it needs.
 */
open class SimpleAnimatorListener : AnimatorListenerAdapter()
