/*
 * Display text with an accessibility description that defaults to the text itself; EMPTY is a
 * shared instance with both strings empty.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Text(
    @Json(name = "text")
    val text: String,
    @Json(name = "contentDescription")
    val contentDescription: String = text
) {
    companion object {
        @JvmField
        val EMPTY = Text("", "")
    }
}
