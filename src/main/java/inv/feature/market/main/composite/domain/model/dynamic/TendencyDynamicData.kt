package inv.feature.market.main.composite.domain.model.dynamic

import pg.JsonClass
import pg.JsonName

/**
 * Both fields are required Ints. A missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class TendencyDynamicData(
  @JsonName(name = "trend")
  val trend: Int,
  @JsonName(name = "percent")
  val percent: Int
)
