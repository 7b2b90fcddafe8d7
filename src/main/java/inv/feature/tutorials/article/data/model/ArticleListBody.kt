/*
 * Holds a parsed article list screen: a required header, a list of label strings and a list of
 * article previews.
 */
package inv.feature.tutorials.article.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ArticleListBody(
    @Json(name = "screenHeader")
    val screenHeader: String,
    @Json(name = "labels")
    val labels: List<String>,
    @Json(name = "contentPreview")
    val contentPreview: List<ArticlePreview>,
)
