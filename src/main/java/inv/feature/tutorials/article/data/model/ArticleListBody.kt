package inv.feature.tutorials.article.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * All fields are required. Empty lists are accepted, but null or absent ones fail.
 */
@JsonClass(generateAdapter = true)
class ArticleListBody(
    @JsonName(name = "screenHeader")
    val screenHeader: String,
    @JsonName(name = "labels")
    val labels: List<String>,
    @JsonName(name = "contentPreview")
    val contentPreview: List<ArticlePreview>,
)
