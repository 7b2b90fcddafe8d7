/*
 * Holds a button's Text and its link string, read from the JSON keys text and link through the
 * generated adapter.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ButtonContentItemContent(
    @Json(name = "text") val text: Text,
    @Json(name = "link") val link: String,
) : CompositeSection.SectionData
