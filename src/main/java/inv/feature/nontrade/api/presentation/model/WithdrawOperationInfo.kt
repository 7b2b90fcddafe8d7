package inv.feature.nontrade.api.presentation.model

/** WithdrawOperationInfo under the name that the first commit's imports give it. */
typealias WithdrawOperationInfo = inv.feature.briritia.api.presentation.model.WithdrawOperationInfo
