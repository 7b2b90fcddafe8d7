/*
 * Wraps the cancel-order result, read from the JSON key data into ipoCancelOrder.
 */
package inv.feature.ipo.info.api.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class IpoCancelOrderResponse(
    @Json(name = "data") val ipoCancelOrder: IpoCancelOrderData
)
