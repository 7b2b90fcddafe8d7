/*
 * Holds a forecast entry read from JSON: a required changeType string, a required text and an
 * optional description, each exposed to Java as a plain field.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForecastValue(
    @JvmField
    @Json(name = "changeType") val changeType: String,
    @JvmField
    @Json(name = "text") val text: Text,
    @JvmField
    @Json(name = "description") val description: Text?
)
