package app.observation.post

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import app.imageloader.ViewIds

import f.f.a.j0.f_2
import f.f.b.u

class PostResultCallback<T>(val fragment: PostObservationFragment) : f_2 {

    /**
     * Restores the publish button, hides the progress bar and shows the success toast on every
     * call, without reading e1.
     */
    override fun c(e1: Exception?, result: Any?) {
        val res = result as u
        val resText = "res : " + res

        fragment.requireView().findViewById<ProgressBar>(ViewIds.post_progress).visibility = View.INVISIBLE
        fragment.requireView().findViewById<Button>(ViewIds.btn_publish).visibility = View.VISIBLE
        Toast.makeText(fragment.requireActivity(), "Votre observation a bien été postée", Toast.LENGTH_SHORT).show()
        val resp = res.b.b
        val s = res.a as String?
    }
}
