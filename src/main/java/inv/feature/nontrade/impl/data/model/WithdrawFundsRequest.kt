package inv.feature.nontrade.impl.data.model

/** WithdrawFundsRequest under the name that the first commit's imports give it. */
typealias WithdrawFundsRequest = inv.feature.briritia.impl.data.model.WithdrawFundsRequest
