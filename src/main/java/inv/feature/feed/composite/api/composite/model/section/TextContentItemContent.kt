/*
 * Wraps a single Text value, read from the "text" key, as the data of a text section.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
internal data class TextContentItemContent(
  @Json(name = "text")
  val text: Text
) : CompositeSection.SectionData
