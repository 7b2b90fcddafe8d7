/*
 * An icon reference: a required name with an optional color that may be null.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class IconResponse(
  @Json(name = "name") val name: String,
  @Json(name = "color") val color: String?,
)
