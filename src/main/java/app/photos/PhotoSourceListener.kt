/*
 * Handles a tap in the photo source dialog by matching the chosen item's label. One label starts
 * the camera, which writes into a file the fragment creates; another opens a gallery chooser; a
 * third dismisses the dialog. Results return to the fragment under its camera or gallery request
 * code.
 */
package app.photos

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.IOException

class PhotoSourceListener(private val fragment: PostPhotoFragment, private val items: Array<CharSequence>) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, position: Int) {
        // Matching is on the literal label text, so the items array must hold exactly these
        // strings. Any other label does nothing.
        if (items[position] == "Nouvelle photo") {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(fragment.activity?.packageManager!!) != null) {
                // Create the File where the photo should go
                val photoFile: File? = try {
                    fragment.createImageFile()
                } catch (ex: IOException) {
                    // If the file cannot be created, the camera is not launched and the tap has no
                    // effect.
                    null
                }
                // Continue only if the File was successfully created
                photoFile?.also {
                    // The camera writes the full image into this file instead of returning it in
                    // the result.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(it))
                    fragment.startActivityForResult(takePictureIntent, fragment.cameraRequestCode)
                }
            }
        } else if (items[position] == "Photo existante") {
            val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            photoPickerIntent.type = "image/*"

            fragment.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select File"), fragment.galleryRequestCode)
        } else if (items[position] == "Annuler") {
            dialog!!.dismiss()
        }
    }

}
