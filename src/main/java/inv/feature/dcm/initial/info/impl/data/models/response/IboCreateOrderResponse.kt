/*
 * Holds the create-order reply, where body and error are both nullable and default to null, so
 * either key may be absent.
 */
package inv.feature.dcm.initial.info.impl.data.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
  generateAdapter = true
)
public data class IboCreateOrderResponse(
  @Json(
    name = "body"
  )
  public val body: IboCreateOrderResponseBody? = null,
  @Json(
    name = "error"
  )
  public val error: IboResponseError? = null,
)
