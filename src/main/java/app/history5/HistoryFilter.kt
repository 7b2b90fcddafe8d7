/*
 * Holds the selected operation types, agreements and market types for the operation history, plus
 * an optional preselected agreement.
 */
package app.history5

import inv.feature.history.api.domain.filter.HistoryFilteringType
import inv.network.entity.portfolio.OperationHistoryItem
import inv.util.instruments.MarketType

data class HistoryFilter(
    val operationTypes: Set<OperationHistoryItem.Type> = emptySet(),
    val agreements: Set<String> = emptySet(),
    val marketTypes: Set<MarketType> = emptySet(),
    val preselectedAgreement: String? = null,
) {

    /**
     * Keys each set by its filtering type; preselectedAgreement is left out, and empty sets are
     * kept as they are.
     */
    fun toFilterMap(): Map<HistoryFilteringType, Set<Any>> {
        return mapOf(
            HistoryFilteringType.OPERATION_TYPE to operationTypes,
            HistoryFilteringType.ACCOUNT to agreements,
            HistoryFilteringType.MARKET to marketTypes
        )
    }

    /**
     * Gives null instead of an empty list, so no selection reads as null.
     */
    fun getOperationTypeList(): List<OperationHistoryItem.Type>? {
        return operationTypes.toList().takeIf { it.isNotEmpty() }
    }

}
