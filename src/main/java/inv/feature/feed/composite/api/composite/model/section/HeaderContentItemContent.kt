/*
 * Holds the required text of a header section's content and serves as that section's data through
 * CompositeSection.SectionData.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class HeaderContentItemContent(
    @Json(name = "text") val text: Text,
) : CompositeSection.SectionData
