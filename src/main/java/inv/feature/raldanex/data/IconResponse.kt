package inv.feature.raldanex.data

import pg.JsonClass
import pg.JsonName

/**
 * name is required, and color may be absent or null.
 */
@JsonClass(generateAdapter = true)
public data class IconResponse(
  @JsonName(name = "name") val name: String,
  @JsonName(name = "color") val color: String?,
)
