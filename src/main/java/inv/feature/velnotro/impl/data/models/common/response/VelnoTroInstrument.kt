package inv.feature.velnotro.impl.data.models.common.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field, lotSize included, is a required string; a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroInstrument(
    @Json(name = "isin")
    val isin: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "classCode")
    val classCode: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "logoUrlSmall")
    val logoUrlSmall: String,
    @Json(name = "lotSize")
    val lotSize: String,
    @Json(name = "companyName")
    val companyName: String,
)
