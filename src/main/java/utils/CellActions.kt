package utils

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import inv.requkler.RequklerAdapter

/** An event of a cell in the list: the cell, the event's name and what it carries. */
class CellAction(
    @JvmField val cell: BindableItem<*>,
    @JvmField val event: String,
    @JvmField val args: CellEventArgs,
)

/** Hands [listener] every event that the adapter's cells send, other than legacy clicks. */
fun RequklerAdapter.setCellActionListener(listener: (CellAction) -> Unit) {
    addDecorator(object : CellActionListener {
        override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
            listener(CellAction(item, event, args))
        }
    })
}
