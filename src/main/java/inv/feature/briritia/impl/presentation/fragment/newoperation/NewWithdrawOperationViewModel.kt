package inv.feature.briritia.impl.presentation.fragment.newoperation

/** NewWithdrawOperationViewModel under the name that the first commit's imports give it. */
typealias NewWithdrawOperationViewModel = inv.feature.nontrade.impl.presentation.fragment.newoperation.NewWithdrawOperationViewModel
