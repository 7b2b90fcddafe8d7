/*
 * Moshi request body carrying one required, non-null id string.
 */
package inv.feature.dcm.initial.info.impl.data.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IboDetailsRequest(
    @Json(name = "id")
    val id: String,
)
