package fr.priveria.citiesweather

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.ixsadex.android.bordeaux.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README: mvn -q test -Dtest=Start; not in the default run): the app in its
 * host on the stub server's data, up to the home forecast, saved as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-rFR-w360dp-h640dp-xhdpi")
class Start {
    @get:Rule val server = StubServerRule()

    @Test
    fun start() {
        val window = runUntilHome(launch()).window.decorView
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(shot))
        val file = File("target/start.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The home screen: " + file.absolutePath)
    }

    companion object {
        /** MainActivity with the manifest's launcher intent, created and resumed. */
        fun launch(): MainActivity {
            val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        }

        /**
         * Runs the main looper (and Volley's threads) until the splash has faded and the home
         * forecast from the stub server is on the pager, then past the rating check at 5 s.
         */
        fun runUntilHome(activity: MainActivity): MainActivity {
            runUntil {
                val pager = activity.findViewById<ViewPager?>(R.id.tordetec_pager)
                activity.findViewById<View>(R.id.splash_view).visibility != View.VISIBLE && (pager?.adapter?.count ?: 0) > 0
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            return activity
        }
    }
}
