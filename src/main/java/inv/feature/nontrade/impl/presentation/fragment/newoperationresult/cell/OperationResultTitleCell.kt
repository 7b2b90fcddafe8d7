package inv.feature.nontrade.impl.presentation.fragment.newoperationresult.cell

/** OperationResultTitleCell under the name that the first commit's imports give it. */
typealias OperationResultTitleCell = inv.feature.briritia.impl.presentation.fragment.newoperationresult.cell.OperationResultTitleCell
