package inv.feature.raldanex.data

import pg.JsonClass
import pg.JsonName

/**
 * An empty values array is accepted; only a missing or null one fails.
 */
@JsonClass(generateAdapter = true)
data class FiltersContentResponse(
  @JsonName(name = "title") val title: String,
  @JsonName(name = "values") val values: List<FilterValue>,
)
