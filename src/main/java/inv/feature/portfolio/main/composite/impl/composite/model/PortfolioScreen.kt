/*
 * Portfolio screen read from JSON: a required type string and optional PortfolioScreenData, which
 * may be null.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeScreen

@JsonClass(generateAdapter = true)
data class PortfolioScreen(
  @Json(name = "type") val type: String,
  @Json(name = "data") override val data: PortfolioScreenData?,
) : CompositeScreen
