/*
 * One block of operation history read by Moshi: a list of operations that defaults to empty, plus
 * an optional counter id, error code and error message.
 */
package inv.feature.history.api.data.response

import inv.network.entity.portfolio.OperationHistoryItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class OperationHistoryItems(
    @Json(name = "operations") val operations: List<OperationHistoryItem> = emptyList(),
    @Json(name = "counterId") val counterId: String? = null,
    @Json(name = "errorCode")val errorCode: Int? = null,
    @Json(name = "errorMessage") val errorMessage: String? = null,
)
