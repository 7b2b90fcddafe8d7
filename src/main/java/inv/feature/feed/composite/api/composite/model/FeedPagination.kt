package inv.feature.feed.composite.api.composite.model

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Both fields are required; offset nests a FeedOffset and the count stays a String.
 */
@JsonClass(generateAdapter = true)
data class FeedPagination(

    @JsonName(name = "offset")
    val offset: FeedOffset,

    @JsonName(name = "totalPublicationsSent")
    val totalPublicationsSent: String,

)
