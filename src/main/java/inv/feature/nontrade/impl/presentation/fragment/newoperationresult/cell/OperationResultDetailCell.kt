package inv.feature.nontrade.impl.presentation.fragment.newoperationresult.cell

/** OperationResultDetailCell under the name that the first commit's imports give it. */
internal typealias OperationResultDetailCell = inv.feature.briritia.impl.presentation.fragment.newoperationresult.cell.OperationResultDetailCell
