package inv.feature.tradeoperations.impl.presentation.cells.shimmers

/** InvestmentVolumeShimmerCell under the name that the first commit's imports give it. */
internal typealias InvestmentVolumeShimmerCell = inv.feature.melmero.impl.presentation.cells.shimmers.InvestmentVolumeShimmerCell
