/*
 * Holds an article's parsed content, with required header and light and dark image links and
 * optional extras.
 */
package inv.feature.tutorials.article.data.model

import inv.feature.tutorials.core.data.model.LessonContentItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The JSON key body fills fullBody, while banner, disclaimerOn, disclaimer and actions may be
 * null.
 */
@JsonClass(generateAdapter = true)
class ArticleBody(
    @Json(name = "header")
    val header: String,
    @Json(name = "imageLinkLight")
    val imageLinkLight: String,
    @Json(name = "imageLinkDark")
    val imageLinkDark: String,
    @Json(name = "body")
    val fullBody: List<LessonContentItem>,
    @Json(name = "banner")
    val banner: ArticleBanner?,
    @Json(name = "disclaimerOn")
    val disclaimerOn: Boolean?,
    @Json(name = "disclaimer")
    val disclaimer: String?,
    @Json(name = "actions")
    val actions: List<ArticleButton>?,
)
