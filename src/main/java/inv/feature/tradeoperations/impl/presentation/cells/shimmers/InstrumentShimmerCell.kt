package inv.feature.tradeoperations.impl.presentation.cells.shimmers

/** InstrumentShimmerCell under the name that the first commit's imports give it. */
internal typealias InstrumentShimmerCell = inv.feature.melmero.impl.presentation.cells.shimmers.InstrumentShimmerCell
