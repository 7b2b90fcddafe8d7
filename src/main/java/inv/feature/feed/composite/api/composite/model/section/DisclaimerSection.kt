package inv.feature.feed.composite.api.composite.model.section

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer
import x41.CompositeSection

/**
 * The content key maps to data. All four fields are required when parsing.
 */
@JsonClass(generateAdapter = true)
data class DisclaimerSection(
  @JsonName(name = "id")
  override val id: Int,
  @JsonName(name = "type")
  val type: String,
  @JsonName(name = "content")
  override val data: DisclaimerContent,
  @JsonName(name = "container")
  override val container: CompositeContainer<*>,
) : CompositeSection
