package inv.feature.nontrade.impl.data.model

/** WithdrawFundsOperation under the name that the first commit's imports give it. */
typealias WithdrawFundsOperation = inv.feature.briritia.impl.data.model.WithdrawFundsOperation
