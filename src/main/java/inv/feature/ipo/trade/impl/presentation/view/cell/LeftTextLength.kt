package inv.feature.ipo.trade.impl.presentation.view.cell

/** LeftTextLength under the name that the first commit's imports give it. */
typealias LeftTextLength = inv.feature.ipo.info.impl.presentation.view.cell.LeftTextLength
