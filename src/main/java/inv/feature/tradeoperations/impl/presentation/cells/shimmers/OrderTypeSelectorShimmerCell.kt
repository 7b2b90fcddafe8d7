package inv.feature.tradeoperations.impl.presentation.cells.shimmers

/** OrderTypeSelectorShimmerCell under the name that the first commit's imports give it. */
internal typealias OrderTypeSelectorShimmerCell = inv.feature.melmero.impl.presentation.cells.shimmers.OrderTypeSelectorShimmerCell
