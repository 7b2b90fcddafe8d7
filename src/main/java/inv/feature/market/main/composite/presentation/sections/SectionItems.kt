package inv.feature.market.main.composite.presentation.sections

import app.cells.Cell
import app.cells.HeaderedItemList

/** Shows [items] below the section's header, diffed against the shown ones (the market sections' name for replaceWithDiff). */
internal fun HeaderedItemList.setItems(items: List<Cell>, diffForceUiUpdate: Boolean) =
    replaceWithDiff(items, diffForceUiUpdate)

/** Brings the section's header and footer in line with its items after they changed (the market sections' name for refreshVisibility). */
internal fun HeaderedItemList.notifyChanged() = refreshVisibility()

/** Puts [cell] below the section's header, diffed against the shown rows (the analytics selections' name for insert). */
internal fun HeaderedItemList.addItem(cell: Cell, requiestInvalidation: Boolean) = insert(cell, requiestInvalidation)

/** Shows [items] in place of a selection's rows, diffed against the shown ones (the analytics selections' form of replaceWithDiff). */
internal fun HeaderedItemList.replaceItems(items: List<Cell>, requestInvalidation: Boolean) =
    replaceWithDiff(items, requestInvalidation)
