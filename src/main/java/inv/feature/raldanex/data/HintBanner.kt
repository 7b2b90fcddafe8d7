package inv.feature.raldanex.data

import app.network.headers3.InfoField
import pg.JsonClass
import pg.JsonName

/**
 * An absent params becomes an empty map, while an absent icon or nameValue becomes null.
 */
@JsonClass(generateAdapter = true)
data class HintBanner(
  @JsonName(name = "iconUrl") val icon: IconResponse?,
  @JsonName(name = "nameValue") val nameValue: NameValue?,
  @JsonName(name = "params") val params: Map<String, String> = emptyMap(),
) : InfoField
