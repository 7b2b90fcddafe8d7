package inv.feature.briritia.impl.presentation.fragment.operation

/** WithdrawOperationViewModel under the name that the first commit's imports give it. */
internal typealias WithdrawOperationViewModel = inv.feature.nontrade.impl.presentation.fragment.operation.WithdrawOperationViewModel
