/*
 * Moshi request body for a publication screen; publicationId and userTimeZone are both required
 * strings.
 */
package inv.feature.feed.composite.api.composite.model.screen

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PublicationScreenRequest(
    @Json(name = "publicationId")
    val publicationId: String,
    @Json(name = "userTimeZone")
    val userTimeZone: String,
)
