package inv.feature.tradeoperations.impl.presentation.cells

/** OrderTypeSelectorCell under the name that the first commit's imports give it. */
typealias OrderTypeSelectorCell = inv.feature.melmero.impl.presentation.cells.OrderTypeSelectorCell
