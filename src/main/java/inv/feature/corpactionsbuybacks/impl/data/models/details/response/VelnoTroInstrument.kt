/*
 * Holds one instrument of a details response as seven required strings whose JSON keys equal the
 * property names. None has a default, so every key must appear.
 */
package inv.feature.corpactionsbuybacks.impl.data.models.details.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class VelnoTroInstrument(
    @Json(name = "isin") val isin: String,
    @Json(name = "name") val name: String,
    @Json(name = "classCode") val classCode: String,
    @Json(name = "id") val id: String,
    @Json(name = "logoUrlSmall") val logoUrlSmall: String,
    @Json(name = "lotSize") val lotSize: String,
    @Json(name = "companyName") val companyName: String,
)
