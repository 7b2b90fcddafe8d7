package inv.feature.briritia.impl.presentation.cell

/** HeaderCell under the name that the first commit's imports give it. */
internal typealias HeaderCell = inv.feature.nontrade.impl.presentation.cell.HeaderCell
