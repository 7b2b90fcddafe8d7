package inv.feature.melmero.impl.presentation.cells

/** InvestmentVolumeLotsCell under the name that the first commit's imports give it. */
internal typealias InvestmentVolumeLotsCell = inv.feature.tradeoperations.impl.presentation.cells.InvestmentVolumeLotsCell
