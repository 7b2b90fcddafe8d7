package inv.feature.briritia.impl.presentation.cell

/** TaxWithdrawCell under the name that the first commit's imports give it. */
internal typealias TaxWithdrawCell = inv.feature.nontrade.impl.presentation.cell.TaxWithdrawCell
