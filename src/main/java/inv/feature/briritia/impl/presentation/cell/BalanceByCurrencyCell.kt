package inv.feature.briritia.impl.presentation.cell

/** BalanceByCurrencyCell under the name that the first commit's imports give it. */
internal typealias BalanceByCurrencyCell = inv.feature.nontrade.impl.presentation.cell.BalanceByCurrencyCell
