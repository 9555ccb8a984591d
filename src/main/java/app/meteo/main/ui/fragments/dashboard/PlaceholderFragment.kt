package app.meteo.main.ui.fragments.dashboard

import androidx.fragment.app.Fragment

/**
 * Shown for a dashboard key that has no screen of its own: an empty page.
 */
class PlaceholderFragment : Fragment()
