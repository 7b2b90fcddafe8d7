/*
 * Moshi data model of one named value with a title and text value, plus optional potential growth
 * and currency, parsed from matching JSON keys.
 */
package inv.feature.infoservice.forecast.impl.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@Keep
@JsonClass(generateAdapter = true)
data class ValueDto(
    @Json(name = "systemName") val systemName: String,
    @Json(name = "title") val title: String,
    @Json(name = "value") val value: String,
    @Json(name = "potentialGrowth") val potentialGrowth: String?,
    @Json(name = "currency") val currency: String?,
)
