package inv.feature.tutorials.article.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * All three strings are required; a null or absent key fails parsing.
 */
@JsonClass(generateAdapter = true)
class ArticleButton(
    @JsonName(name = "actionType")
    val actionType: String,
    @JsonName(name = "buttonName")
    val buttonName: String,
    @JsonName(name = "link")
    val link: String,
)
