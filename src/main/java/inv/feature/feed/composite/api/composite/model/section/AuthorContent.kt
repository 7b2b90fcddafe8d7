/*
 * Holds a title and a body text, both as Text values, as the content of an author section.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AuthorContent(
    @Json(name = "title") val title: Text,
    @Json(name = "text") val text: Text,
) : CompositeSection.SectionData
