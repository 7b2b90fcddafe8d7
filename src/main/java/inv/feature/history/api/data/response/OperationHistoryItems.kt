package inv.feature.history.api.data.response

import inv.network.entity.portfolio.OperationHistoryItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field has a default, so an empty JSON object yields no operations and no error.
 */
@JsonClass(generateAdapter = true)
data class OperationHistoryItems(
    @Json("operations") val operations: List<OperationHistoryItem> = emptyList(),
    @Json("counterId") val counterId: String? = null,
    @Json("errorCode")val errorCode: Int? = null,
    @Json("errorMessage") val errorMessage: String? = null,
)
