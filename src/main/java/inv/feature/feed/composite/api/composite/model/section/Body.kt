/*
 * Wraps an optional Text read from the JSON key text, which may be absent or null.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Body(
    @Json(name = "text") val text: Text?,
)
