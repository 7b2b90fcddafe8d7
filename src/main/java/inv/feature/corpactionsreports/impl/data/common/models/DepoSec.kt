/*
 * Moshi model holding two required strings, read from the JSON keys "type" and "number".
 */
package inv.feature.corpactionsreports.impl.data.common.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class DepoSec(
    @Json(name = "type") val type: String,
    @Json(name = "number") val number: String,
)
