/*
 * Holds a period's type and display name, read from the JSON keys type and displayName.
 */
package inv.feature.portfolio.core.api.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriodDto(
    @Json(name = "type") val type: String,
    @Json(name = "displayName") val periodDisplayName: String
)
