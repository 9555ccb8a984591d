package app.forecast

/**
 * The expert forecast screen is TordetecFragment2 under the name the main activity uses.
 */
typealias ExpertForecastFragment = TordetecFragment2
