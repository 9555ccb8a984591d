package app.meteo.main.ui.fragments.dashboard

import app.weather.ui.main.base.settings.DashboardSettingsFragment

/**
 * What the dashboard's last tile (the one without a key) opens: the dashboard settings.
 */
typealias PlaceholderFragment = DashboardSettingsFragment
