package app.photos

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import app.imageloader.ViewIds
import f.f.a.j0.f_2
import f.f.b.u
import java.io.File

class UploadCallback(private val owner: PostPhotoFragment, private val photoFile: File) : f_2<u> {

    /**
     * Requires a non-null upload and an attached owner view, otherwise this throws.
     */
    override fun c(ex: Exception?, upload: u?) {
        val up = upload!!
        // Hides the progress bar and restores the publish button.
        owner.view?.findViewById<ProgressBar>(ViewIds.post_progress)!!.visibility = View.INVISIBLE
        owner.view?.findViewById<Button>(ViewIds.btn_publish)!!.visibility = View.VISIBLE
        Toast.makeText(owner.activity, "Votre photo a bien été postée", Toast.LENGTH_SHORT).show()

        // status code and body of the upload response
        val status = up.b.b
        val result = up.a as String

        // The local image file is removed once the upload call completes.
        if (photoFile.exists()) photoFile.delete()
    }
}
