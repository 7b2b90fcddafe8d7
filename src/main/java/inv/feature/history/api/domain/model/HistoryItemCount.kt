package inv.feature.history.api.domain.model

import inv.network.entity.portfolio.OperationHistoryItem.Status
import inv.network.entity.portfolio.OperationHistoryItem.Type

/**
 * The count shown on a history item: executed deals out of ordered instruments for a trade, in
 * pieces or in the currency given by currencySymbol.
 */
data class HistoryItemCount(
    val isOrdinal: Boolean,
    val status: Status,
    val dealsCnt: Int?,
    val instrumentsCnt: Long,
    val typeUnit: TypeUnit,
    val currencySymbol: String?,
    val type: Type,
) {
    enum class TypeUnit {
        CURRENCY,
        PIECE,
    }
}
