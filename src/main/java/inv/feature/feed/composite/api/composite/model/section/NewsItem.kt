package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import serialization.JsonClass
import serialization.JsonName

/**
 * All four fields are required and non-null. publicationDate is a Text value, not a parsed date.
 */
@JsonClass(generateAdapter = true)
internal data class NewsItem(
    @JsonName(name = "publicationId")
    val publicationId: String,
    @JsonName(name = "link")
    val link: String,
    @JsonName(name = "publicationDate")
    val publicationDate: Text,
    @JsonName(name = "title")
    val title: Text,
)
