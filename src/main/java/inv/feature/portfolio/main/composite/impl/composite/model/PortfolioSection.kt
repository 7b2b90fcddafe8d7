package inv.feature.portfolio.main.composite.impl.composite.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer
import x41.CompositeSection

/**
 * The JSON key "content" maps to the data property; all four fields are required.
 */
@JsonClass(generateAdapter = true)
data class PortfolioSection(
  @JsonName(name = "id") override val id: Int,
  @JsonName(name = "type") val type: String,
  @JsonName(name = "content") override val data: AssetsContentData,
  @JsonName(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
