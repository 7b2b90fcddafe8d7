package inv.feature.briritia.impl.presentation.cell

/** CurrencyCell under the name that the first commit's imports give it. */
internal typealias CurrencyCell = inv.feature.nontrade.impl.presentation.cell.CurrencyCell
