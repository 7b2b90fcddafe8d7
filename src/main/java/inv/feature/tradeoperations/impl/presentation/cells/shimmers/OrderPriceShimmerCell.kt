package inv.feature.tradeoperations.impl.presentation.cells.shimmers

/** OrderPriceShimmerCell under the name that the first commit's imports give it. */
internal typealias OrderPriceShimmerCell = inv.feature.melmero.impl.presentation.cells.shimmers.OrderPriceShimmerCell
