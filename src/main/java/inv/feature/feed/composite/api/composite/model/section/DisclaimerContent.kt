package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.JsonClass
import pg.JsonName
import x41.CompositeSection

/**
 * Every field is nullable with no default, so an empty object parses to all nulls.
 */
@JsonClass(generateAdapter = true)
data class DisclaimerContent(
  @JsonName(name = "title")
  val title: Text?,
  @JsonName(name = "content")
  val content: Text?,
  @JsonName(name = "link")
  val link: String?,
  @JsonName(name = "linkName")
  val linkName: Text?,
) : CompositeSection.SectionData
