/*
 * A banner item usable wherever a RaldaNexItem is expected; icon and nameValue may be null, and
 * params defaults to empty.
 */
package inv.feature.raldanex.data

import payoutsapi.RaldaNexItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class HintBanner(
  @Json(name = "iconUrl") val icon: IconResponse?,
  @Json(name = "nameValue") val nameValue: NameValue?,
  @Json(name = "params") val params: Map<String, String> = emptyMap(),
) : RaldaNexItem
