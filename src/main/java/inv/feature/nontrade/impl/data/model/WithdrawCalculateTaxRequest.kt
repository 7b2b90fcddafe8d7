package inv.feature.nontrade.impl.data.model

/** WithdrawCalculateTaxRequest under the name that the first commit's imports give it. */
typealias WithdrawCalculateTaxRequest = inv.feature.briritia.impl.data.model.WithdrawCalculateTaxRequest
