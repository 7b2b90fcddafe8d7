package app.cells.events

import app.cells.BindableItem
import inv.requkler.cell.CellContainer

/**
 * Runs [action] with the arguments of every event that a cell of this container sends.
 */
fun CellContainer.doOnCellAction(action: (CellEventArgs) -> Unit) {
    addDecorator(object : CellActionListener {
        override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) = action(args)
    })
}
