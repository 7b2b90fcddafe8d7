package inv.feature.tradeoperations.impl.presentation.cells.shimmers

/** OrderTypeShimmerCell under the name that the first commit's imports give it. */
internal typealias OrderTypeShimmerCell = inv.feature.melmero.impl.presentation.cells.shimmers.OrderTypeShimmerCell
