package util

import app.cells.BindableItem
import app.cells.events.CellEventArgs
import app.cells.events.setActionListener
import inv.requkler.cell.CellContainer

/** Hands every event of this container's cells to [listener] (see setActionListener). */
fun CellContainer.setItemListener(listener: (BindableItem<*>, String, CellEventArgs) -> Unit) =
    setActionListener(listener)
