/*
 * Pairs a required FeedOffset cursor with a required count of sent publications, which is carried
 * as a string.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FeedPagination(

    @Json(name = "offset")
    val offset: FeedOffset,

    @Json(name = "totalPublicationsSent")
    val totalPublicationsSent: String,

)
