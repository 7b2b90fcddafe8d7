package inv.feature.briritia.impl.presentation.fragment.newoperation.cell

/** OperationTaxCell under the name that the first commit's imports give it. */
internal typealias OperationTaxCell = inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.OperationTaxCell
