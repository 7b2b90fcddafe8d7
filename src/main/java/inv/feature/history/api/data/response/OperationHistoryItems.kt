package inv.feature.history.api.data.response

import inv.network.entity.portfolio.OperationHistoryItem
import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * Every field has a default, so an empty JSON object yields no operations and no error.
 */
@JsonClass(generateAdapter = true)
data class OperationHistoryItems(
    @JsonName("operations") val operations: List<OperationHistoryItem> = emptyList(),
    @JsonName("counterId") val counterId: String? = null,
    @JsonName("errorCode")val errorCode: Int? = null,
    @JsonName("errorMessage") val errorMessage: String? = null,
)
