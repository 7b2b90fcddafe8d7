/*
 * One news entry with a string id and link and a Text-typed publication date and title, all four
 * required when read from JSON.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class NewsItem(
    @Json(name = "publicationId")
    val publicationId: String,
    @Json(name = "link")
    val link: String,
    @Json(name = "publicationDate")
    val publicationDate: Text,
    @Json(name = "title")
    val title: Text,
)
