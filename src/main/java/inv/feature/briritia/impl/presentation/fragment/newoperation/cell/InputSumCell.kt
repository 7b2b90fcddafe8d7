package inv.feature.briritia.impl.presentation.fragment.newoperation.cell

/** InputSumCell under the name that the first commit's imports give it. */
internal typealias InputSumCell = inv.feature.nontrade.impl.presentation.fragment.newoperation.cell.InputSumCell
