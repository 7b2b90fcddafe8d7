/*
 * Wraps a response that may carry a body, an error, both or neither, since each field is nullable.
 */
package inv.feature.ipo.info.impl.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpoShowOrderNewResponse(
    @Json(name = "body")
    val body: IpoShowOrderBody?,
    @Json(name = "error")
    val error: IpoShowOrderError?,
)
