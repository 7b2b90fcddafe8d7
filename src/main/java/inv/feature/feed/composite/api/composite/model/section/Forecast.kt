package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * logoUrl falls back to an empty string when the key is absent; title and value are required.
 */
@JsonClass(generateAdapter = true)
data class Forecast(
    @Json(name = "logoUrl")
    val logoUrl: String = "",
    @Json(name = "title")
    val title: Text,
    @Json(name = "value")
    val value: ForecastValue,
)
