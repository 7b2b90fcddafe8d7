/*
 * Holds one payments section read from JSON: a numeric id, a type string and a container, all
 * required.
 */
package inv.feature.portfolio.main.composite.impl.composite.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import composite.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
class PortfolioPaymentsSection(
  @Json(name = "id") override val id: Int,
  @Json(name = "type") val type: String,
  @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
