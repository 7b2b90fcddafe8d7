package inv.feature.infoservice.investidea.impl.presentation.fragment

import app.cells.Cell
import app.cells.HeaderedItemList

/**
 * Shows [element] as the list's only content (a product card takes its shimmer's place); with
 * [notifyListeners] the adapter is told at once.
 */
internal fun HeaderedItemList.addItem(element: Cell, notifyListeners: Boolean) =
    update(element, notifyListeners)
