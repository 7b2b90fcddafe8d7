package inv.feature.portfolio.main.composite.impl.composite.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer
import x41.CompositeSectionBase

/**
 * This is a plain class, so it gets no generated equals, hashCode or copy.
 */
@JsonClass(generateAdapter = true)
class PortfolioPaymentsSection(
  @JsonName(name = "id") override val id: Int,
  @JsonName(name = "type") val type: String,
  @JsonName(name = "container") override val container: CompositeContainer<*>,
) : CompositeSectionBase()
