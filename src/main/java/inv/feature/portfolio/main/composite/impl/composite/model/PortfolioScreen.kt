package inv.feature.portfolio.main.composite.impl.composite.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeScreen

/**
 * type is required; data may be absent or null in JSON.
 */
@JsonClass(generateAdapter = true)
data class PortfolioScreen(
  @JsonName(name = "type") val type: String,
  @JsonName(name = "data") override val data: PortfolioScreenData?,
) : CompositeScreen
