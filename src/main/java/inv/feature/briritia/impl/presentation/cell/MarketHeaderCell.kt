package inv.feature.briritia.impl.presentation.cell

/** MarketHeaderCell under the name that the first commit's imports give it. */
internal typealias MarketHeaderCell = inv.feature.nontrade.impl.presentation.cell.MarketHeaderCell
