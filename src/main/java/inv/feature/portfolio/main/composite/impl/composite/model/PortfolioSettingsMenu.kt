package inv.feature.portfolio.main.composite.impl.composite.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeContainer
import x41.CompositeSection

/**
 * The JSON key "content" fills the data property; id, type, data and container are all non-null.
 */
@JsonClass(generateAdapter = true)
data class PortfolioSettingsMenu(
  @JsonName(name = "id") override val id: Int,
  @JsonName(name = "type") val type: String,
  @JsonName(name = "content") override val data: PortfolioExtrasMenuContent,
  @JsonName(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
