package inv.feature.portfolio.main.composite.impl.composite.model

import pg.JsonClass
import pg.JsonName
import x41.CompositeScreen

/**
 * Both fields are optional; absent and explicit null both yield null.
 */
@JsonClass(generateAdapter = true)
data class PortfolioScreenData(
  @JsonName(name = "socketUrl") val socketUrl: String?,
  @JsonName(name = "namespace") val namespace: String?,
) : CompositeScreen.ScreenResultData
