package eventbinding

import app.cells.events.CellEventArgs
import app.cells.events.doOnCellAction
import inv.requkler.cell.CellContainer

/** Hands the arguments of every event that a cell of [container] sends to [listener]. */
fun setCellEventListener(container: CellContainer, listener: (CellEventArgs) -> Unit) =
    container.doOnCellAction(listener)
