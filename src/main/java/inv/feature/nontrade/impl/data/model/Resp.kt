/*
 * Response body whose only field is an optional numeric orderId.
 */
package inv.feature.nontrade.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resp(
    @Json(name = "orderId") val orderId: Long?,
)
