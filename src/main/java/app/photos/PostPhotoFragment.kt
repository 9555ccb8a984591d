/*
 * Hosts the photo upload form: it prefills the date, wires the image and publish taps to
 * PostPhotoClickListener, and keeps the state that listener reads. The chosen photo's path ends up
 * in photoPath, set by createImageFile before a camera shot or by onActivityResult from a gallery
 * pick. onActivityResult then shows a preview scaled to the image view. loadScaledBitmap serves
 * both the preview and the upload, each with its own target size, and returns a subsampled bitmap
 * turned upright from its EXIF orientation.
 */
package app.photos

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.imageloader.ViewIds
import app.main.base.BaseWeatherFragment
import com.google.android.material.textfield.TextInputEditText
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.util.TmpUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.content.Intent

class PostPhotoFragment : BaseWeatherFragment() {
    /**
     * Day/month/year pattern used to prefill the date field with today.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
    /**
     * Absolute path of the photo to preview and upload; null until one is chosen, and also null
     * after a gallery pick whose path could not be read.
     */
    var photoPath: String? = null
    /**
     * Null until onViewCreated fills it; PostPhotoClickListener dereferences it when publishing.
     */
    var editTexts: Array<EditText>? = null

    /**
     * Request codes that onActivityResult matches; results with any other code are ignored here.
     */
    val cameraRequestCode = 101
    val galleryRequestCode = 102


    override fun getLayoutId(): Int = R.layout.fragment_post_photo

    override fun initViews() {}

    /**
     * Creates an empty, uniquely named file in the public pictures folder and records its path in
     * photoPath, so a later camera result finds the photo there; createTempFile adds random
     * characters between the timestamped prefix and .jpg.
     */
    fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        val image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)      /* directory */
        )

        photoPath = image.absolutePath
        return image
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful camera or gallery results are handled; for the camera code photoPath is
        // used as stored earlier, so it must already point at the file the camera wrote.
        if (resultCode == Activity.RESULT_OK && (requestCode == cameraRequestCode || requestCode == galleryRequestCode)) {
            if (requestCode == galleryRequestCode) {
                // A gallery result must carry a content URI; its file path is read from the media
                // DATA column and stays null when the query returns no row.
                val contentUri = data!!.data!!
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = activity?.contentResolver?.query(contentUri, projection, null, null, null)
                var path: String? = null

                if (cursor!!.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                }

                cursor.close()
                photoPath = path
            }

            // The preview is decoded to the image view's current on-screen size. Without a
            // readable photo it is cleared.
            val bitmap = loadScaledBitmap(photoPath, requireView().findViewById<ImageView>(ViewIds.iv_image).width.toFloat(), requireView().findViewById<ImageView>(ViewIds.iv_image).height.toFloat())
            (requireView().findViewById(ViewIds.iv_image) as ImageView).setImageBitmap(bitmap)
            (requireView().findViewById(ViewIds.iv_image) as ImageView).setBackgroundColor(Color.BLACK)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only title, location and date are required; email and commentary are sent but not
        // checked.
        editTexts = arrayOf((requireView().findViewById(ViewIds.et_title) as TextInputEditText),
                (requireView().findViewById(ViewIds.et_location) as TextInputEditText),
                (requireView().findViewById(ViewIds.et_date) as TextInputEditText))

        (requireView().findViewById(ViewIds.et_date) as TextInputEditText).setText(dateFormat.format(Date()))
        (requireView().findViewById(ViewIds.et_commentary) as TextInputEditText).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // On the commentary field, the Next action hides the keyboard and returns true to
                // consume the action; other actions return false and keep their default handling.
                TmpUtils.hideSoftKeyboard(activity, v)
                true
            } else {
                false
            }
        })

        (requireView().findViewById(ViewIds.iv_image) as ImageView).setOnClickListener(PostPhotoClickListener(0, this))

        (requireView().findViewById(ViewIds.btn_publish) as Button).setOnClickListener(PostPhotoClickListener(1, this))
    }

    override fun logBecameVisible() {
        super.logBecameVisible()
        showPage("Post-Photo")
    }

    /**
     * Two passes: the first reads only the dimensions, the second decodes a subsampled bitmap.
     * Null when src is null or not a readable image.
     */
    fun loadScaledBitmap(src: String?, width: Float, height: Float): Bitmap? {
        if (src == null) return null
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(src, options)

        // The tighter side picks the subsample factor, e.g. a 4000x3000 photo for 720x720 gives
        // min(5.56, 4.17) rounded to 4, decoding about 1000x750; the decoder rounds the factor
        // down to a power of two and treats values below 1 as 1.
        options.inSampleSize = Math.round(Math.min(options.outWidth / width, options.outHeight / height))
        // Clearing this makes the second decode return pixels rather than only the sizes read
        // above.
        options.inJustDecodeBounds = false

        // An unreadable file gives null here, which both callers treat as no photo.
        var bitmap = BitmapFactory.decodeFile(src, options) ?: return null

        // An EXIF read failure is caught and ignored, so the bitmap is then returned as decoded,
        // unrotated.
        try {
            val exifInterface = ExifInterface(src)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            var degreesToRotate = 0
            // Only the three rotations are handled; normal and mirrored orientations leave the
            // bitmap as decoded.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degreesToRotate = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degreesToRotate = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degreesToRotate = 270
            }

            if (degreesToRotate != 0) {
                val w = bitmap.width
                val h = bitmap.height

                val mtx = Matrix()
                mtx.postRotate(degreesToRotate.toFloat())

                // For 90 and 270 degrees the copy swaps width and height, and filtering smooths
                // the rotated pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true)
            }
        } catch (e: IOException) {
        }

        return bitmap
    }
}
