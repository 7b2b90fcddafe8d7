/*
 * Carries the optional order identifier parsed from a JSON response object.
 */
package inv.feature.briritia.impl.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RespResponse(
    @param:Json(name = "orderId") val orderId: String?
)
