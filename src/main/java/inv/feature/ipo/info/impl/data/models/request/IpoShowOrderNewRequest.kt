/*
 * Moshi request body holding an order id, sent under the JSON key uuid.
 */
package inv.feature.ipo.info.impl.data.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class IpoShowOrderNewRequest(
    @Json(name = "uuid")
    val orderId: String,
)
