/*
 * Lets drag gestures reorder the dashboard list in any direction, with swiping off. Every proposed
 * move is accepted, and the completed move's positions go to the fragment's adapter.
 */
package app.forecast

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the dashboard items be reordered by drag and drop
 */
class SwipeMoveCallback(private val fragment: ExpertForecastFragment, private val recyclerView: RecyclerView) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
    /**
     * Returning true for any target tells the item helper the move happened, so it then calls
     * onMoved.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is disabled (no swipe directions)
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        // With no adapter set, the move is ignored.
        fragment.dashboardAdapter?.let { it.moveItem(fromPos, toPos) }
    }
}
