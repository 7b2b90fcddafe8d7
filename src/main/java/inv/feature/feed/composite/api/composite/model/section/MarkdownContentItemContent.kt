/*
 * Holds the single required Text of a markdown content item, read from the JSON key text.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Text

@JsonClass(generateAdapter = true)
data class MarkdownContentItemContent(
    @Json(name = "text")
    val text: Text
) : CompositeSection.SectionData
