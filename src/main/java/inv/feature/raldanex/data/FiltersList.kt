package inv.feature.raldanex.data

import pg.JsonClass
import pg.JsonName

/**
 * The filters key is required, and an empty array yields an empty list.
 */
@JsonClass(generateAdapter = true)
data class FiltersList(
  @JsonName(name = "filters") val filters: List<FilterResponse>
)
