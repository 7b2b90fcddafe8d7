/*
 * Holds the details reply, where body and error are nullable and default to null, so either key
 * may be missing.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
  generateAdapter = true
)
public data class IboDetailsResponse(
  @Json(
    name = "body"
  )
  public val body: IboDetailsResponseBody? = null,
  @Json(
    name = "error"
  )
  public val error: IboResponseError? = null,
)
