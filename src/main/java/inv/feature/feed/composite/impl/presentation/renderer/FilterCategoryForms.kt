package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.Cell
import app.cells.events.CellEventArgs
import app.cells.events.doOnCellAction
import inv.requkler.cell.CellContainer

/**
 * The forms that FilterCategoryFragmentDelegate calls on its section's container.
 */

/** Hands the arguments of every event that a cell of this container sends to [handler]. */
internal fun CellContainer.setActionHandler(handler: (CellEventArgs) -> Unit) = doOnCellAction(handler)

/** Shows [cell] as the section's only content (see CellContainer.updateCell, [animate] its detectMoves). */
internal fun CellContainer.update(cell: Cell, animate: Boolean) = updateCell(cell, animate)
