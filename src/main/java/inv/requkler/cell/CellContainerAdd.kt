package inv.requkler.cell

import app.cells.Cell
import app.cells.SingleCellGroup

/** Puts [cell] in a section's container, which holds one cell: a later add replaces it. */
fun CellContainer.add(cell: Cell) = (this as SingleCellGroup).setCell(cell)
