/*
 * Holds one portfolio section from JSON. The content key fills the data property, and id, type and
 * container are also required.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class PortfolioSection(
  @Json(name = "id") override val id: Int,
  @Json(name = "type") val type: String,
  @Json(name = "content") override val data: AssetsContentData,
  @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
