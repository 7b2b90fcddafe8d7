/*
 * Holds the create-order reply body, which is one required message string that cannot be null.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
  generateAdapter = true
)
public data class IboCreateOrderResponseBody(
  @Json(
    name = "message"
  )
  public val message: String,
)
