/*
 * Holds the data of a last-review section. Every field must be present except backgroundImageUrl,
 * which takes its declared default when the key is absent, and provider, which may be null or
 * missing.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Provider
import inv.feature.feed.composite.api.composite.model.Text

@JsonClass(generateAdapter = true)
data class LastReviewSectionContent(
    @Json(name = "publicationId")
    val publicationId: String,
    @Json(name = "title")
    val title: Text,
    @Json(name = "label")
    val label: Text,
    @Json(name = "link")
    val link: String,
    @Json(name = "backgroundImageUrl")
    val backgroundImageUrl: String = "",
    @Json(name = "publicationDate")
    val publicationDate: Text,
    @Json(name = "provider")
    val provider: Provider?
) : CompositeSection.SectionData
