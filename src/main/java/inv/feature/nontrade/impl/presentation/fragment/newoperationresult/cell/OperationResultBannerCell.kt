package inv.feature.nontrade.impl.presentation.fragment.newoperationresult.cell

/** OperationResultBannerCell under the name that the first commit's imports give it. */
internal typealias OperationResultBannerCell = inv.feature.briritia.impl.presentation.fragment.newoperationresult.cell.OperationResultBannerCell
