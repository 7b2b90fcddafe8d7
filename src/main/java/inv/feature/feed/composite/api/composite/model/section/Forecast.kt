/*
 * A forecast entry made of a title and a value plus a logoUrl that has a default and so may be
 * omitted; @JvmField exposes each property to Java as a public field.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Forecast(
    @JvmField
    @Json(name = "logoUrl")
    val logoUrl: String = "",
    @JvmField
    @Json(name = "title")
    val title: Text,
    @JvmField
    @Json(name = "value")
    val value: ForecastValue,
)
