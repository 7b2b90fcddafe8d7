package inv.feature.tradeoperations.impl.presentation.cells

/** OrderTypeGraphDescriptionCell under the name that the first commit's imports give it. */
typealias OrderTypeGraphDescriptionCell = inv.feature.melmero.impl.presentation.cells.OrderTypeGraphDescriptionCell
