package actions

import app.cells.BindableItem
import app.cells.events.CellEventArgs
import app.cells.events.setActionListener
import inv.requkler.cell.CellContainer

/**
 * Hands every event that a cell of this container sends to [listener], with the cell, the event
 * name and its arguments.
 */
fun CellContainer.onCellAction(listener: (BindableItem<*>, String, CellEventArgs) -> Unit) = setActionListener(listener)
