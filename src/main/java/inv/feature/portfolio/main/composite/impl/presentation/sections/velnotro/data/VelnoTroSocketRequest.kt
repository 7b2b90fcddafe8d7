package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import json.JsonClass
import json.JsonName

/**
 * Every field defaults to null, so an empty JSON object is valid.
 */
@JsonClass(generateAdapter = true)
public data class VelnoTroSocketRequest(
  @JsonName(name = "number")
  public val number: String? = null,
  @JsonName(name = "type")
  public val type: String? = null,
  @JsonName(name = "section")
  public val section: Boolean? = null,
)
