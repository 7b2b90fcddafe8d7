/*
 * Describes one article preview in a list: a numeric contentId, its label strings, a header, a
 * publication date kept as a string, and light and dark image links, all non-null.
 */
package inv.feature.tutorials.article.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ArticlePreview(
    @Json(name = "contentId")
    val contentId: Int,
    @Json(name = "labels")
    val labels: List<String>,
    @Json(name = "header")
    val header: String,
    @Json(name = "publicationDate")
    val publicationDate: String,
    @Json(name = "imageLinkLight")
    val imageLinkLight: String,
    @Json(name = "imageLinkDark")
    val imageLinkDark: String,
)
