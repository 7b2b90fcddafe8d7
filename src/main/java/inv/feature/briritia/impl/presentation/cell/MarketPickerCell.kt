package inv.feature.briritia.impl.presentation.cell

/** MarketPickerCell under the name that the first commit's imports give it. */
internal typealias MarketPickerCell = inv.feature.nontrade.impl.presentation.cell.MarketPickerCell
