/*
 * Moshi request body carrying one required, non-null orderId string.
 */
package inv.feature.dcm.initial.info.impl.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IboOrderDetailsRequest(
    @Json(name = "orderId")
    val orderId: String,
)
