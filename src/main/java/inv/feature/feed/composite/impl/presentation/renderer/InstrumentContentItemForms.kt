package inv.feature.feed.composite.impl.presentation.renderer

import app.cells.Cell
import app.cells.HeaderedItemList
import cellgroups.CellGroups
import inv.network.apollo.type.ChangeType

/**
 * The forms that the instrument content item's delegate calls: the change type of an instrument's
 * additional info read from its type string, and one cell appended to its list.
 */

/** The change type named by [rawValue]; a name it doesn't know is UNKNOWN__. */
internal fun ChangeType.Companion.from(rawValue: String): ChangeType = safeValueOf(rawValue)

/** Appends [cell] after the list's content. */
internal fun HeaderedItemList.add(cell: Cell) = CellGroups.add(this, cell)
