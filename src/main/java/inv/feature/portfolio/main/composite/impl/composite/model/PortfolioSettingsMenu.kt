/*
 * Settings menu section read from JSON: id, type and container are required, and the content key
 * maps to data as PortfolioExtrasMenuContent.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class PortfolioSettingsMenu(
  @Json(name = "id") override val id: Int,
  @Json(name = "type") val type: String,
  @Json(name = "content") override val data: PortfolioExtrasMenuContent,
  @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
