package inv.feature.briritia.impl.presentation.fragment.operation

/** TopUpOperationViewModel under the name that the first commit's imports give it. */
typealias TopUpOperationViewModel = inv.feature.nontrade.impl.presentation.fragment.operation.TopUpOperationViewModel
