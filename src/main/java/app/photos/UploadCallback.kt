package app.photos

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import app.imageloader.ViewIds
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response
import java.io.File

class UploadCallback(private val owner: PostPhotoFragment, private val photoFile: File) : FutureCallback<Response<String>> {

    /**
     * Requires a non-null upload and an attached owner view, otherwise this throws.
     */
    override fun onCompleted(ex: Exception?, upload: Response<String>?) {
        val up = upload!!
        // Hides the progress bar and restores the publish button.
        owner.view?.findViewById<ProgressBar>(ViewIds.post_progress)!!.visibility = View.INVISIBLE
        owner.view?.findViewById<Button>(ViewIds.btn_publish)!!.visibility = View.VISIBLE
        Toast.makeText(owner.activity, "Votre photo a bien été postée", Toast.LENGTH_SHORT).show()

        // status code and body of the upload response
        val status = up.headers.code()
        val result = up.result as String

        // The local image file is removed once the upload call completes.
        if (photoFile.exists()) photoFile.delete()
    }
}
