/*
 * Serves as the shared base of the app's activities, combining a Google location client, Volley
 * request routing, screen tracking with interstitial ad pacing, and runtime permission handling.
 * The location client is built in onCreate, connected in onStart and disconnected in onStop, and
 * searchNearbyResults reads the last known position from it. trackScreen reports each screen and
 * may post a ShowInterstitialTask, whose ad callbacks return through the shared listener set up in
 * onCreate. Permission results send location grants to the nearby search and storage grants to the
 * photo dialog.
 */
package app.main.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ads.contract.AdHostActivity
import app.photos.PhotoSourceListener
import app.photos.PostPhotoFragment
import app.ui.activity.BaseLayoutActivity
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.ImageLoader
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsadex.android.VolleyApplication
import com.ixsadex.android.VolleyComponent
import com.ixsadex.android.bordeaux.R
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.helpers.config.SettingsHelper
import fr.priveria.citiesweather.ui.activity.SearchResultsActivity
import java.util.concurrent.TimeUnit
import tv.zenbetix.adsmanager.common.GenericAdInterstitial

abstract class BaseActivity : BaseLayoutActivity(), VolleyComponent,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        AdHostActivity {

    /**
     * Fragments must be added under this tag to be returned by currentFragment, and so to get the
     * photo dialog.
     */
    val fragmentTag = "cur_frag"
    val tag = "TAG-" + this.javaClass.simpleName

    /**
     * Set in onDestroy and cleared in onResume; ShowInterstitialTask reads it so that a delayed ad
     * task does nothing once the activity is gone.
     */
    var destroyed = false

    /**
     * A location grant under this code also starts a nearby search, while a grant under
     * locationSettingsRequestCode only saves the setting.
     */
    val locationRequestCode = 101
    @JvmField val locationSettingsRequestCode = 102
    val storageRequestCode = 103

    /**
     * Stays null only until onCreate assigns it, but onStart and onStop still check for null
     * before using it.
     */
    var googleApiClient: GoogleApiClient? = null
    private var lastLocation: Location? = null

    /**
     * Shows nothing unless the tagged fragment is a PostPhotoFragment. PhotoSourceListener gets
     * the fragment and the same three items, so it can tell which entry was tapped.
     */
    fun showPhotoDialog() {
        val fragment = currentFragment
        if (fragment != null && fragment is PostPhotoFragment) {
            val items = arrayOf<CharSequence>("Nouvelle photo", "Photo existante", "Annuler")
            val builder = AlertDialog.Builder(fragment.activity)
            builder.setTitle("Add Photo!")
            builder.setItems(items, PhotoSourceListener(fragment, items))
            builder.show()
        }
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * Takes the last known location from the fused location API instead of requesting a new one.
     * With a fix, the results screen gets latitude and longitude as double extras and the action
     * "latitude". Without one, only a long toast is shown.
     */
    fun searchNearbyResults() {
        val location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
        if (location != null) {
            val latitude = location.latitude
            val longitude = location.longitude
            val distanceIntent = Intent(this, SearchResultsActivity::class.java)
            distanceIntent.action = "latitude"
            distanceIntent.putExtra("latitude", latitude)
            distanceIntent.putExtra("longitude", longitude)
            startActivity(distanceIntent)
        } else {
            Toast.makeText(this, "Votre position n'a pas pu être déterminée, merci de réessayer ultérieurement.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Each call reports the screen to both trackers, skipping a null one, and to Firebase, then
     * advances ad pacing when ads are enabled. For example, with adShowCount at 0 the first call
     * only raises it to 1 and the second to 2. The third sees 2 > 1 and posts the task if the last
     * ad is older than two minutes and none is loading, and the count still rises to 3. onAdReady
     * resets it to 0.
     */
    fun trackScreen(pageName: String) {

        val application = application as MeteoApplication

        var tracker = application.getTracker(MeteoApplication.TrackerId.APP_TRACKER)
        tracker?.let {
            it.setScreenName(pageName)
            it.send(HitBuilders.ScreenViewBuilder().build())
        }
        tracker = application.getTracker(MeteoApplication.TrackerId.GLOBAL_TRACKER)
        tracker?.let {
            it.setScreenName(pageName)
            it.send(HitBuilders.ScreenViewBuilder().build())
        }
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(application)
        val params = Bundle()
        params.putString("screen_name", pageName)
        mFirebaseAnalytics.logEvent("screen_view", params)

        if (SettingsHelper.adsEnabled(this)) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            // -1 means no ad has been recorded yet; it is below any threshold, so the time check
            // passes.
            val lastLoadAds = preferences.getLong("last_load_ads", -1)
            // Interstitial only after a few screens and at most once every two minutes
            if (adShowCount > 1) {
                if (lastLoadAds < System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2) && !adLoading) {
                    // Set before posting so that further calls during the 300 ms delay or the ad
                    // load cannot schedule a second task; the shared listener clears it in
                    // onAdReady or onLoadFailure.
                    adLoading = true
                    Handler().postDelayed(ShowInterstitialTask(this), 300L)
                }
            }
            adShowCount++
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun addRequest(request: Request<*>) {
        // The activity becomes the request tag. If the application is not a VolleyApplication, the
        // queue is null and the request is not added.
        request.tag = this
        getRequestQueue()?.add(request)
    }

    /**
     * {@inheritDoc}
     */
    override fun getImageLoader(): ImageLoader? {
        return getVolleyApplication()?.imageLoader
    }

    /**
     * {@inheritDoc}
     */
    override fun getRequestQueue(): RequestQueue? {
        return getVolleyApplication()?.requestQueue
    }

    override fun onConnected(connectionHint: Bundle?) {
        val location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
        if (location != null) {
            lastLocation = location
        }
    }

    override fun onConnectionFailed(result: ConnectionResult) {

    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each instance builds its own client, with itself as the connection and failure callback,
        // and asks only for the location API; the client is not connected until onStart.
        googleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()

        // Created once and reused by every later activity, so it holds the application context and
        // not this activity. onAdReady stores the current time and resets adShowCount to 0, which
        // restarts the pacing. onLoadFailure only clears adLoading.
        if (interstitialListener == null) {
            val appContext = applicationContext
            interstitialListener = object : GenericAdInterstitial.InterstitialListener {
                override fun onAdReady(adView: View?) {
                    PreferenceManager.getDefaultSharedPreferences(appContext)
                            .edit()
                            .putLong("last_load_ads", System.currentTimeMillis())
                            .apply()
                    adLoading = false
                    adShowCount = 0
                }

                override fun onOpened() {}
                override fun onLoadFailure(error: String) {
                    adLoading = false
                }
                override fun onClosed() {}
            }
        }
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    /**
     * Each request asks for a single permission, so only the first result is read. A location
     * denial under either code stores location as disabled and shows a long toast, while a storage
     * denial only shows a toast. Other request codes are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            locationRequestCode, locationSettingsRequestCode -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                        && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    SettingsHelper.setLocationEnabled(this, true)
                    if (requestCode == locationRequestCode) searchNearbyResults()
                } else {
                    SettingsHelper.setLocationEnabled(this, false)
                    Toast.makeText(this, "Sans autoriser l'accès à la géolocalisation, il est impossible de trouver les données météorologiques les plus pertinentes ou de vous positionner sur la carte.", Toast.LENGTH_LONG).show()
                }
                return
            }
            storageRequestCode -> {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty()
                        && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Accès au stockage autorisé.", Toast.LENGTH_LONG).show()
                    showPhotoDialog()
                } else {
                    Toast.makeText(this, "Sans autoriser l'accès au stockage, il est impossible de poster des photos.", Toast.LENGTH_LONG).show()
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        destroyed = false
    }

    override fun onStart() {
        if (googleApiClient != null) {
            googleApiClient!!.connect()
        }
        super.onStart()
    }

    override fun onStop() {
        if (googleApiClient != null) {
            googleApiClient!!.disconnect()
        }
        super.onStop()
    }

    /**
     * Below API 23, permissions are granted at install time, so the search runs directly. From API
     * 23 on, a granted coarse location also searches at once. If the system advises a rationale, a
     * snackbar with a settings action replaces the request. Otherwise the system dialog opens with
     * locationRequestCode, and a grant then starts the search.
     */
    fun requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    // The subclass layout must contain a view with id master_layout to parent this
                    // snackbar.
                    val snackbar = Snackbar.make(findViewById(R.id.master_layout), "Cette permission est nécessaire pour la recherche. Vérifiez les autorisations dans les réglages de votre appareil.", Snackbar.LENGTH_LONG)
                    snackbar.setAction("Réglages", SettingsClickListener(this))
                    snackbar.show()
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION),
                            locationRequestCode)
                }
            } else {
                searchNearbyResults()
            }
        } else {
            searchNearbyResults()
        }
    }

    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentByTag(fragmentTag)

    /**
     * Called by a shown fragment; MainActivity titles its toolbar with the fragment's city.
     */
    open fun setFragmentTitle(frag: Fragment) {}

    fun getVolleyApplication(): VolleyApplication? {
        return application as? VolleyApplication
    }

    /**
     * Shared by every BaseActivity subclass and instance for the life of the process, so ad pacing
     * carries across activities.
     */
    companion object {
        @JvmField
        var interstitialListener: GenericAdInterstitial.InterstitialListener? = null
        var adShowCount = 0
        var adLoading = false
    }
}
