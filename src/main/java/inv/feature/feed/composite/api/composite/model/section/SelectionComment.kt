/*
 * Models a comment selection as one required list read from the instruments key.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionComment(
    @Json(name = "instruments") val instruments: List<CommentInstruments>,
)
