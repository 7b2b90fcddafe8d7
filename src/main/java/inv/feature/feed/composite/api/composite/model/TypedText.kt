/*
 * Text paired with a type string; both are required.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypedText(
    @Json(name = "text")
    val text: Text,
    @Json(name = "type")
    val type: String
)
