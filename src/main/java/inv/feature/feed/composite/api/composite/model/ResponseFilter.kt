/*
 * Filter returned in a response: a required category and display name, plus an optional value.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseFilter(
    @Json(name = "category")
    val category: String,
    @Json(name = "value")
    val value: String?,
    @Json(name = "name")
    val name: Text
)
