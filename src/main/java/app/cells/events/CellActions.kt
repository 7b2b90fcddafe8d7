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

/**
 * Hands every event that a cell of this container sends to [listener], with the cell, the event
 * name and its arguments.
 */
fun CellContainer.setActionListener(listener: (BindableItem<*>, String, CellEventArgs) -> Unit) {
    addDecorator(object : CellActionListener {
        override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) = listener(item, event, args)
    })
}
