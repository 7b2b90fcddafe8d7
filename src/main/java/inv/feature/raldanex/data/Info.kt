/*
 * Holds an info block with a nullable description and header, a list of items, a type and string
 * params; fields, infoType and params have defaults when omitted from the constructor.
 */
package inv.feature.raldanex.data

import payoutsapi.RaldaNexItem
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Info(
  @Json(name = "description") val description: String?,
  @Json(name = "fields") val fields: List<RaldaNexItem> = emptyList(),
  @Json(name = "header") val header: String?,
  @Json(name = "infoType") val infoType: InfoType = InfoType.STANDARD,
  @Json(name = "params") val params: Map<String, String> = emptyMap(),
)
