package app.history.listener

import app.cells.BindableItem
import inv.design.view.swipe.SwipeAction
import inv.design.view.swipe.SwipeMenuLayout

/** Hands a tapped swipe action to the cell's listener as a CLICK event carrying the action. */
class SwipeActionListener(private val cell: BindableItem<*>) : SwipeMenuLayout.OnSwipeActionListener {

    override fun onSwipeAction(action: SwipeAction) {
        cell.dispatchEvent("CLICK", listOf(action))
    }
}
