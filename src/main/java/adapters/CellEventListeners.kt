package adapters

import app.cells.events.CellEventArgs
import app.cells.events.doOnCellAction
import inv.requkler.cell.CellContainer

/** Hands the arguments of every event that a cell of this container sends to [listener]. */
fun CellContainer.setOnCellEventListener(listener: (CellEventArgs) -> Unit) = doOnCellAction(listener)
