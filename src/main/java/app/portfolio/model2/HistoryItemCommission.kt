package app.portfolio.model2

import inv.network.entity.portfolio.OperationHistoryItem
import java.math.BigDecimal

/**
 * Комиссия по операции из истории.
 */
data class HistoryItemCommission(
    val commission: BigDecimal?,
    val currency: String,

    val typeStatus: OperationHistoryItem.Status,
    val typeGroup: OperationHistoryItem.TypeStatusGroup
)
