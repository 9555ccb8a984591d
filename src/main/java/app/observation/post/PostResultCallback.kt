package app.observation.post

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import app.imageloader.ViewIds

import com.koushikdutta.async.future.FutureCallback
import com.koushikdutta.ion.Response

class PostResultCallback<T>(val fragment: PostObservationFragment) : FutureCallback<Response<String>> {

    /**
     * Restores the publish button, hides the progress bar and shows the success toast on every
     * call, without reading e1.
     */
    override fun onCompleted(e1: Exception?, result: Response<String>?) {
        val res = result as Response<String>
        val resText = "res : " + res

        fragment.requireView().findViewById<ProgressBar>(ViewIds.post_progress).visibility = View.INVISIBLE
        fragment.requireView().findViewById<Button>(ViewIds.btn_publish).visibility = View.VISIBLE
        Toast.makeText(fragment.requireActivity(), "Votre observation a bien été postée", Toast.LENGTH_SHORT).show()
        val resp = res.headers.code()
        val s = res.result as String?
    }
}
