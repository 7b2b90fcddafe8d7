/*
 * Holds the two required cursor values for a feed page: an id string and a publication date
 * string.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeedOffset(

    @Json(name = "afterId")
    val afterId: String,

    @Json(name = "afterPublicationDate")
    val afterPublicationDate: String,

)
