package inv.feature.feed.composite.api.composite.model

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * Both fields are non-null; the adapter rejects JSON lacking either of them.
 */
@JsonClass(generateAdapter = true)
data class FeedOffset(

    @JsonName(name = "afterId")
    val afterId: String,

    @JsonName(name = "afterPublicationDate")
    val afterPublicationDate: String,

)
