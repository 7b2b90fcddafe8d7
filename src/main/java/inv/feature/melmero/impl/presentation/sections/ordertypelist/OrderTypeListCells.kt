package inv.feature.melmero.impl.presentation.sections.ordertypelist

import app.cells.Cell
import app.cells.SingleCellGroup
import inv.requkler.cell.CellContainer

/** Puts [cell] into the section's group as its content. */
internal fun CellContainer.add(cell: Cell) = (this as SingleCellGroup).setCell(cell)
