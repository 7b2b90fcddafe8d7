package inv.feature.raldanex.data

import app.network.headers3.InfoField
import pg.JsonClass
import pg.JsonName

/**
 * fields, infoType and params fall back to their defaults when their keys are absent, while
 * description and header have no default.
 */
@JsonClass(generateAdapter = true)
data class Info(
  @JsonName(name = "description") val description: String?,
  @JsonName(name = "fields") val fields: List<InfoField> = emptyList(),
  @JsonName(name = "header") val header: String?,
  @JsonName(name = "infoType") val infoType: InfoType = InfoType.STANDARD,
  @JsonName(name = "params") val params: Map<String, String> = emptyMap(),
)
