package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * changeType and text must be present and non-null; description may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ForecastValue(
    @Json(name = "changeType") val changeType: String,
    @Json(name = "text") val text: Text,
    @Json(name = "description") val description: Text?
)
