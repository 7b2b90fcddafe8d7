/*
 * Request entry with an optional place and type, both defaulting to null.
 */
package inv.feature.qualeno.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RequestCollection(
    @Json(name = "place") val place : String? = null,
    @Json(name = "type") val type : String? = null
)
