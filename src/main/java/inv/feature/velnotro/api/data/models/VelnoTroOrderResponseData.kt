/*
 * Moshi model of an order reply's data: status is required, message defaults to null.
 */
package inv.feature.velnotro.api.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VelnoTroOrderResponseData(
    @Json(name = "status")
    val status: String,
    @Json(name = "message")
    val message: String? = null,
)
