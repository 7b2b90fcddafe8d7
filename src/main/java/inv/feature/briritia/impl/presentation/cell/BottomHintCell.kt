package inv.feature.briritia.impl.presentation.cell

/** BottomHintCell under the name that the first commit's imports give it. */
internal typealias BottomHintCell = inv.feature.nontrade.impl.presentation.cell.BottomHintCell
