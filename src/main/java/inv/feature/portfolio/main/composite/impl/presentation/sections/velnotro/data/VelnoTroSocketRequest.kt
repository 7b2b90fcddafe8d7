/*
 * Every field is optional and defaults to null, so an empty JSON object decodes to an all-null
 * request.
 */
package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class VelnoTroSocketRequest(
  @Json(name = "number")
  public val number: String? = null,
  @Json(name = "type")
  public val type: String? = null,
  @Json(name = "section")
  public val section: Boolean? = null,
)
