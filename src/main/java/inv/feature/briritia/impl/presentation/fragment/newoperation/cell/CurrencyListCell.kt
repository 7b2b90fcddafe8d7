package inv.feature.briritia.impl.presentation.fragment.newoperation.cell

/** CurrencyListCell under the name that the first commit's imports give it. */
internal typealias CurrencyListCell = inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.CurrencyListCell
