package events

import app.cells.BindableItem
import app.cells.events.CellActionListener
import app.cells.events.CellEventArgs
import inv.requkler.cell.CellContainer
import utils.CellAction

/** Hands [listener] every event that the container's cells send, other than legacy clicks. */
fun CellContainer.setOnViewEventListener(listener: (CellAction) -> Unit) {
    addDecorator(object : CellActionListener {
        override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) {
            listener(CellAction(item, event, args))
        }
    })
}
