/*
 * Describes one action button parsed from JSON: action type, button name and link, all required
 * strings.
 */
package inv.feature.tutorials.article.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ArticleButton(
    @Json(name = "actionType")
    val actionType: String,
    @Json(name = "buttonName")
    val buttonName: String,
    @Json(name = "link")
    val link: String,
)
