/*
 * Moshi request body whose uuid property maps directly to the JSON key uuid.
 */
package inv.feature.ipo.info.impl.data.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class IpoShowOrderRequest(
    @Json(name = "uuid")
    val uuid: String,
)
