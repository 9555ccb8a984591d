/*
 * Base adapter that calls onDataChanged on full data-set change signals while it is attached to a
 * RecyclerView. Item-level notifications such as notifyItemMoved do not trigger it.
 */
package app.dashboard

import androidx.recyclerview.widget.RecyclerView

abstract class ObservingAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            onDataChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        registerAdapterDataObserver(observer)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        unregisterAdapterDataObserver(observer)
    }

    protected abstract fun onDataChanged()
}
