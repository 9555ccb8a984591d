/*
 * Handles the two taps of the photo upload form. Index 0, on the image, asks for read access to
 * storage and, once it is granted, lets the host activity show its photo dialog. Index 1 validates
 * the form, recompresses the chosen photo into a JPEG file and posts it with the text fields as a
 * multipart request. The fragment holds the shared state: editTexts lists the required fields,
 * photoPath names the picked photo, and its views supply the values plus the button and progress
 * bar swapped during upload. The server's answer goes to UploadCallback.
 */
package app.photos

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.imageloader.ViewIds
import app.main.activity.BaseActivity
import app.main.activity.SettingsButtonListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.ixsadex.android.bordeaux.R
import com.ixsadex.android.datas.WebserviceUrlBuilder
import com.koushikdutta.ion.Ion
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PostPhotoClickListener(private val index: Int, private val fragment: PostPhotoFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val activity = fragment.activity
                // Nothing happens when the host is not a BaseActivity, since both the request code
                // and the photo dialog come from that class.
                if (activity is BaseActivity) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // When the platform says an explanation is due, an indefinite snackbar
                        // explains the need and offers a shortcut to settings instead of asking
                        // again; otherwise the system prompt is shown and its result comes back
                        // with storageRequestCode.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            val snackbar = Snackbar.make(activity.findViewById(R.id.master_layout), "Cette permission est nécessaire pour accéder aux photos. Vérifiez les autorisations dans les réglages de votre appareil.",
                                    Snackbar.LENGTH_INDEFINITE)
                            snackbar.setAction("Réglages", SettingsButtonListener(activity))
                            snackbar.show()

                        } else {
                            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                                    activity.storageRequestCode)
                        }
                    } else {
                        // With access already granted, the tap goes straight to the dialog.
                        activity.showPhotoDialog()
                    }
                }
            }

            1 -> {
                var hasErrors = false

                // Every required field is checked before deciding, so each empty one shows its own
                // error at once and filled ones lose an old error; editTexts is set in
                // onViewCreated.
                for (editText in fragment.editTexts!!) {
                    if (TextUtils.isEmpty(editText.text.toString())) {
                        editText.error = "Champ obligatoire"
                        hasErrors = true
                    } else {
                        editText.error = null
                    }
                }

                // The photo is re-decoded to roughly 720 px, independent of the preview's size.
                // None is decoded while no readable photo was picked, which counts as an error too.
                val originalPhoto = fragment.loadScaledBitmap(fragment.photoPath, 720f, 720f)

                // Empty fields and a missing photo share one toast and leave the form as it is.
                // Otherwise the publish button is swapped for the progress bar, and because an
                // invisible view gets no clicks, a second tap cannot start another upload.
                if (hasErrors || originalPhoto == null) {
                    Toast.makeText(fragment.activity, "Veuillez vérifier les champs obligatoires", Toast.LENGTH_SHORT).show()
                } else {
                    (fragment.requireView().findViewById(ViewIds.btn_publish) as Button).visibility = View.INVISIBLE
                    (fragment.requireView().findViewById(ViewIds.post_progress) as ProgressBar).visibility = View.VISIBLE

                    val date = (fragment.requireView().findViewById(ViewIds.et_date) as TextInputEditText).text.toString()
                    // The file goes to the root of external storage, named from the current time
                    // in milliseconds.
                    val compressedFile = File(Environment.getExternalStorageDirectory(), System.currentTimeMillis().toString() + "_compressed.jpg")
                    val bytes = ByteArrayOutputStream()

                    // The whole JPEG is built in memory at quality 90 first, then written to the
                    // file in one call.
                    originalPhoto.compress(Bitmap.CompressFormat.JPEG, 90, bytes)

                    // On a write failure nothing is sent: the form comes back and the user is told.
                    try {
                        compressedFile.createNewFile()
                        FileOutputStream(compressedFile).use { it.write(bytes.toByteArray()) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        (fragment.requireView().findViewById(ViewIds.btn_publish) as Button).visibility = View.VISIBLE
                        (fragment.requireView().findViewById(ViewIds.post_progress) as ProgressBar).visibility = View.INVISIBLE
                        Toast.makeText(fragment.activity, R.string.error_loading, Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Each form value is read from its view at send time; the city code comes from
                    // resources, not from the user.
                    val loadBuilder = Ion.with(fragment.context)
                    val postPhotoUrl = WebserviceUrlBuilder.getInstance(fragment.activity).postPhotoUrl
                    val requestBuilder = loadBuilder.load(postPhotoUrl)
                    requestBuilder.setLogging("TAG", Log.DEBUG)
                    requestBuilder.setMultipartParameter("ville", fragment.resources.getString(R.string.code_ws))
                    requestBuilder.setMultipartParameter("titre", (fragment.requireView().findViewById(ViewIds.et_title) as TextInputEditText).text.toString())
                    val request = requestBuilder
                            .setMultipartParameter("lieu", (fragment.requireView().findViewById(ViewIds.et_location) as TextInputEditText).text.toString())
                            .setMultipartParameter("date_photo", date)
                            .setMultipartParameter("email_contact", (fragment.requireView().findViewById(ViewIds.et_email) as TextInputEditText).text.toString())
                            .setMultipartParameter("commentaire", (fragment.requireView().findViewById(ViewIds.et_commentary) as TextInputEditText).text.toString())
                            .setMultipartFile("userfile", compressedFile)
                            .asString()

                    // The request runs asynchronously; the fragment and the compressed file are
                    // handed to UploadCallback, and nothing here restores the publish button once
                    // sending starts.
                    request.withResponse().setCallback(UploadCallback(fragment, compressedFile))
                }
            }

            else -> {
                // PostPhotoFragment assigns only indices 0 and 1; any other ends in a
                // NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
