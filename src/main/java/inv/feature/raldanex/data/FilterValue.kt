package inv.feature.raldanex.data

import pg.JsonClass
import pg.JsonName

/**
 * Both keys must be present and non-null, or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class FilterValue(
  @JsonName(name = "content") val content: String,
  @JsonName(name = "frontValue") val frontValue: String,
)
