package inv.feature.history.api.domain.model

/** TypeTransactionGroup under the name that the first commit's imports give it. */
typealias TransactionGroup = inv.network.entity.portfolio.OperationHistoryItem.TypeTransactionGroup
