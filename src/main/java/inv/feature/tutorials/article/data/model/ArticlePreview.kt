package inv.feature.tutorials.article.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Every field is required. publicationDate is kept as the raw string and is not parsed as a date.
 */
@JsonClass(generateAdapter = true)
class ArticlePreview(
    @JsonName(name = "contentId")
    val contentId: Int,
    @JsonName(name = "labels")
    val labels: List<String>,
    @JsonName(name = "header")
    val header: String,
    @JsonName(name = "publicationDate")
    val publicationDate: String,
    @JsonName(name = "imageLinkLight")
    val imageLinkLight: String,
    @JsonName(name = "imageLinkDark")
    val imageLinkDark: String,
)
