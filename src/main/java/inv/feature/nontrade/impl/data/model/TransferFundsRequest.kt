package inv.feature.nontrade.impl.data.model

/** TransferFundsRequest under the name that the first commit's imports give it. */
typealias TransferFundsRequest = inv.feature.briritia.impl.data.model.TransferFundsRequest
