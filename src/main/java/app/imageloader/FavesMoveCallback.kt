/*
 * Lets the user reorder favourite cities by dragging. Each move is saved through FavesHelper and
 * then copied into the adapter's id and name lists before the row is animated. Swiping is accepted
 * but does nothing.
 */
package app.imageloader

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import fr.priveria.citiesweather.MainActivity
import fr.priveria.citiesweather.helpers.config.FavesHelper

class FavesMoveCallback(
    val activity: MainActivity,
    dragDirs: Int,
    swipeDirs: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Returning true accepts every drag step, so ItemTouchHelper goes on to call onMoved for it.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = true


    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        val adapter = activity.favesAdapter
        adapter?.let {
            // The last adapter position never moves, as source or as target. For example, with 5
            // items a move from or to position 4 returns from onMoved with nothing changed.
            if (fromPos >= adapter.itemCount - 1 || toPos >= adapter.itemCount - 1) return
            FavesHelper.moveItem(activity, fromPos, toPos)
            // The adapter's lists follow, so that a later redraw keeps the new order.
            adapter.cityIds.add(toPos, adapter.cityIds.removeAt(fromPos))
            adapter.cityNames.add(toPos, adapter.cityNames.removeAt(fromPos))
            adapter.notifyItemMoved(fromPos, toPos)
        }
    }
}
