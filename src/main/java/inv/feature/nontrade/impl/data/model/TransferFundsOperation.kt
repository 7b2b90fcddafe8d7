package inv.feature.nontrade.impl.data.model

/** TransferFundsOperation under the name that the first commit's imports give it. */
typealias TransferFundsOperation = inv.feature.briritia.impl.data.model.TransferFundsOperation
