/*
 * Covers the readers' photos screen under a French locale: the grid with its thumbnails and its
 * refresh error, the slideshow opened at a tapped photo, and the post form. The post form is
 * followed from the storage permission request through picking a gallery image to publishing.
 * Gallery results are faked by giving the content resolver cursors, one with no first row and one
 * returning the path of an image file under stubs. Each started pick intent is then handed a
 * result. The stub server is made failing, stopped and replaced to reach the error paths, so the
 * final publish succeeds and the grid grows from three photos to four.
 */
package app.photos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.bean.Photo
import com.ixsadex.android.datas.volley.FadeInNetworkImageView
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.MeteoApplication
import fr.priveria.citiesweather.Start
import fr.priveria.citiesweather.StubServerRule
import fr.priveria.citiesweather.open
import fr.priveria.citiesweather.runUntil
import fr.priveria.citiesweather.ui.activity.PhotosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** Readers' photos from MainActivity on the stub server: the grid, the slideshow, posting one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "fr-rFR")
class PhotosTest {
    private val app = ApplicationProvider.getApplicationContext<MeteoApplication>()
    @get:Rule val server = StubServerRule()

    @Test
    fun gridSortedByDateWithThumbnailsThenErrorOnRefresh() {
        val activity = openPhotos()
        val grid = grid(activity, 3)
        // Titles are read from the adapter in its order, not from the views.
        assertEquals(listOf("Brume matinale", "Averse", "Coucher de soleil"), titles(grid))
        assertEquals("Photos", activity.supportActionBar!!.title)
        // Each thumbnail from the photo host fades in to opaque.
        runUntil { (0 until 3).map { grid.getChildAt(it) as FadeInNetworkImageView? }.takeIf { it.all { c -> c?.drawable != null && c.alpha == 1f } } }

        server.stub.stop()
        val fragment = activity.currentFragment as PhotosFragment
        // onRefresh is called straight on the fragment while the stub is down.
        fragment.onRefresh()
        runUntil { activity.findViewById<View>(R.id.photos_error).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.photos_loader).visibility)
        // The loader is hidden and the failure reaches the user as a toast that starts with "Error
        // : ".
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "))
    }

    @Test
    fun tapOpensTheSlideshowAtThatPhoto() {
        val activity = openPhotos()
        // Tapping child 2 starts PhotosActivity; its recorded intent is then used to build the
        // slideshow for real.
        grid(activity, 3).getChildAt(2).performClick()
        val slides = Robolectric.buildActivity(PhotosActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = runUntil { slides.findViewById<RecyclerView>(R.id.recycler_slideshow).takeIf { it.visibility == View.VISIBLE } }
        // Waits until the slide at position 2 is laid out and its image has loaded.
        val page = runUntil { list.layoutManager!!.findViewByPosition(2)?.takeIf { it.findViewById<ImageView>(R.id.photo).drawable != null } }
        // The slideshow opens scrolled to the tapped index, 2.
        assertEquals(2, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("Le ciel rose sur la Garonne.", page.findViewById<TextView>(R.id.caption).text.toString())
        // The title carries the tapped position: index 2 reads "Photos/2".
        assertEquals("Photos/2", slides.supportActionBar!!.title)
        assertEquals(View.GONE, slides.findViewById<View>(R.id.photos_loader).visibility)
    }

    @Test
    fun postAPhotoFromTheGalleryThenItIsListed() {
        val activity = openPhotos()
        grid(activity, 3)
        activity.findViewById<View>(R.id.fab).performClick()
        val form = runUntil { (activity.currentFragment as? PostPhotoFragment)?.view }

        // Storage access is asked first; once granted, the source dialog shows.
        form.findViewById<View>(R.id.iv_image).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        // The request uses the activity's storageRequestCode and asks for read access to storage
        // only.
        assertEquals(activity.storageRequestCode, asked.requestCode)
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The grant is set on the shadow app, then the result is delivered by hand to
        // onRequestPermissionsResult.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Item 1 of the source dialog leads to the gallery pick checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)

        // The gallery first hands back an item without a file: no photo, and publishing asks for it.
        val picked = shadowOf(activity).nextStartedActivityForResult.intent
        // The started intent wraps the ACTION_PICK intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, picked.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        val none = Uri.parse("content://gallery/images/8")
        // The resolver answers this uri with a cursor whose moveToFirst fails, so no file path can
        // be read from it.
        shadowOf(activity.contentResolver).setCursor(none, object : BaseCursor() {
            override fun moveToFirst() = false
            override fun close() {}
        })
        shadowOf(activity).receiveResult(picked, Activity.RESULT_OK, Intent().setData(none))
        // Three fields get two texts; zip stops at the shorter list, so the date stays empty.
        val fields = listOf(R.id.et_title, R.id.et_location, R.id.et_date).map { form.findViewById<EditText>(it) }
        fields.zip(listOf("Arc-en-ciel", "Bègles")).forEach { (field, text) -> field.setText(text) }
        form.findViewById<View>(R.id.btn_publish).performClick()
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.btn_publish).visibility)
        // Publishing without a photo is refused: the button stays visible and the required-fields
        // toast shows.
        assertEquals("Veuillez vérifier les champs obligatoires", ShadowToast.getTextOfLatestToast())

        // Then an image.
        form.findViewById<View>(R.id.iv_image).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        val image = Uri.parse("content://gallery/images/7")
        // This cursor has a first row, puts every column at index 0 and returns the absolute path
        // of a PNG file under stubs.
        shadowOf(activity.contentResolver).setCursor(image, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndexOrThrow(columnName: String) = 0
            override fun getString(columnIndex: Int) = File("stubs/data/img/photos.png").absolutePath
            override fun close() {}
        })
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        // The image view now holds a bitmap decoded from that file.
        assertNotNull((form.findViewById<ImageView>(R.id.iv_image).drawable as BitmapDrawable).bitmap)

        fields.forEach { it.setText("") }
        form.findViewById<View>(R.id.btn_publish).performClick()
        // With all three fields emptied, each gets the required-field error, and the same toast
        // shows.
        assertEquals(listOf("Champ obligatoire", "Champ obligatoire", "Champ obligatoire"), fields.map { it.error })
        assertEquals("Veuillez vérifier les champs obligatoires", ShadowToast.getTextOfLatestToast())

        fields.zip(listOf("Arc-en-ciel", "Bègles", "01/06/2024")).forEach { (field, text) -> field.setText(text) }
        // The server answers an error status, then cannot be reached: the user is told, and can
        // publish again.
        server.stub.failing(true)
        form.findViewById<View>(R.id.btn_publish).performClick()
        runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == app.getString(R.string.error_loading) } }
        server.stub.stop()
        form.findViewById<View>(R.id.btn_publish).performClick()
        // With the stub stopped, the test waits for the publish button to come back, because no
        // answer arrives.
        runUntil { form.findViewById<View>(R.id.btn_publish).takeIf { it.visibility == View.VISIBLE } }
        server.stub = StubServer.start(app.getString(R.string.ws_host))
        form.findViewById<View>(R.id.btn_publish).performClick()
        // The required-field error is cleared once the fields are filled and publish is pressed.
        assertNull(fields[0].error)
        runUntil { ShadowToast.getTextOfLatestToast().takeIf { it == "Votre photo a bien été postée" } }
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.btn_publish).visibility)

        activity.onBackPressed()
        val grid = grid(activity, 4)
        // The posted photo is read back at index 3, after the three photos that were already
        // there.
        val posted = grid.adapter.getItem(3) as Photo
        assertEquals("Arc-en-ciel", posted.titre)
        assertEquals("Bègles", posted.lieu)
        // Its thumbnail is loaded into the fourth grid cell.
        runUntil { (grid.getChildAt(3) as FadeInNetworkImageView?)?.drawable }
    }

    private fun openPhotos(): MainActivity = Start.runUntilHome(Start.launch()).apply { open(R.id.nav_pics) }

    /**
     * Polls until the grid exists, is visible and its adapter holds that count.
     */
    private fun grid(activity: MainActivity, count: Int) = runUntil {
        activity.findViewById<GridView?>(R.id.grid_view)?.takeIf { it.visibility == View.VISIBLE && it.adapter?.count == count }
    }

    private fun titles(grid: GridView) = (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as Photo).titre }
}
