package app.observation.post

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import app.imageloader.ViewIds
import com.ixsadex.android.bordeaux.R

import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response

class PostResultCallback(val fragment: PostObservationFragment) : FutureCallback<Response<String>> {

    /**
     * Restores the publish button, hides the progress bar and tells whether the observation was
     * posted: a network error brings no result, and only a 200 answer means it was. The views and
     * the toast are skipped once the user has left the form.
     */
    override fun onCompleted(e: Exception?, result: Response<String>?) {
        fragment.view?.findViewById<ProgressBar>(ViewIds.post_progress)?.visibility = View.INVISIBLE
        fragment.view?.findViewById<Button>(ViewIds.btn_publish)?.visibility = View.VISIBLE
        val status = result?.headers?.code()
        fragment.activity?.let {
            Toast.makeText(it, if (status == 200) "Votre observation a bien été postée" else it.getString(R.string.error_loading), Toast.LENGTH_SHORT).show()
        }
    }
}
