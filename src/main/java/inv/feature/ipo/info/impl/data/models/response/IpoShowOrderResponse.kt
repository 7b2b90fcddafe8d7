/*
 * Wraps one required IpoShowOrderData found under the JSON key data.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpoShowOrderResponse(
    @Json(name = "data")
    val ipoShowOrder: IpoShowOrderData,
)
