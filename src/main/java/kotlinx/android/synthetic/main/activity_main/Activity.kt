// The views of layout/activity_main.xml by id on an activity, as the removed kotlinx.android.synthetic plugin gave them.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.ixsadex.android.bordeaux.R
import tv.zenbetix.adsmanager.view.GenericBannerView

/**
 * Every read walks the view tree again, so a caller that uses one of these views many times can
 * keep it in a local.
 */
val Activity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
val Activity.drawer_layout get() = findViewById<DrawerLayout>(R.id.drawer_layout)
/**
 * AboutTest reads nav_view.menu through this getter to pick a drawer item.
 */
val Activity.nav_view get() = findViewById<NavigationView>(R.id.nav_view)
/**
 * A second NavigationView beside nav_view, told apart from it only by its id.
 */
val Activity.faves_view get() = findViewById<NavigationView>(R.id.faves_view)
/**
 * The getter casts to the banner class, so a view of any other class under this id throws
 * ClassCastException when read.
 */
val Activity.main_ad_view get() = findViewById<GenericBannerView>(R.id.main_ad_view)
val Activity.bannerContainer get() = findViewById<FrameLayout>(R.id.bannerContainer)
val Activity.splash_view get() = findViewById<FrameLayout>(R.id.splash_view)
val Activity.bg_curve_container get() = findViewById<FrameLayout>(R.id.bg_curve_container)
