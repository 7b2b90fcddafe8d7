/*
 * Filter sent with a request: a required category and an optional value.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestFilter(
    @Json(name = "value")
    val value: String?,
    @Json(name = "category")
    val category: String
)
