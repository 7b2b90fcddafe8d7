package inv.feature.tradeoperations.impl.presentation.cells.shimmers

/** AccountShimmerCell under the name that the first commit's imports give it. */
internal typealias AccountShimmerCell = inv.feature.melmero.impl.presentation.cells.shimmers.AccountShimmerCell
