package inv.feature.tutorials.article.data.model

import inv.feature.tutorials.core.data.model.LessonContentItem
import serialization.JsonClass
import serialization.JsonName

/**
 * header, both image links and body are required; banner, disclaimerOn, disclaimer and actions may
 * be null or absent. The JSON key "body" fills fullBody.
 */
@JsonClass(generateAdapter = true)
class ArticleBody(
    @JsonName(name = "header")
    val header: String,
    @JsonName(name = "imageLinkLight")
    val imageLinkLight: String,
    @JsonName(name = "imageLinkDark")
    val imageLinkDark: String,
    @JsonName(name = "body")
    val fullBody: List<LessonContentItem>,
    @JsonName(name = "banner")
    val banner: ArticleBanner?,
    @JsonName(name = "disclaimerOn")
    val disclaimerOn: Boolean?,
    @JsonName(name = "disclaimer")
    val disclaimer: String?,
    @JsonName(name = "actions")
    val actions: List<ArticleButton>?,
)
