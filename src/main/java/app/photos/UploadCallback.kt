package app.photos

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import app.imageloader.ViewIds
import com.ixsadex.android.bordeaux.R
import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response
import java.io.File

class UploadCallback(private val owner: PostPhotoFragment, private val photoFile: File) : FutureCallback<Response<String>> {

    /**
     * A network error brings no upload, and only a 200 answer means the photo was posted. The views
     * and the toast are skipped once the user has left the form.
     */
    override fun onCompleted(ex: Exception?, upload: Response<String>?) {
        // Hides the progress bar and restores the publish button.
        owner.view?.findViewById<ProgressBar>(ViewIds.post_progress)?.visibility = View.INVISIBLE
        owner.view?.findViewById<Button>(ViewIds.btn_publish)?.visibility = View.VISIBLE

        // status code of the upload response
        val status = upload?.headers?.code()
        owner.activity?.let {
            Toast.makeText(it, if (status == 200) "Votre photo a bien été postée" else it.getString(R.string.error_loading), Toast.LENGTH_SHORT).show()
        }

        // The local image file is removed once the upload call completes.
        if (photoFile.exists()) photoFile.delete()
    }
}
