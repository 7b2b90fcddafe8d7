package inv.feature.dcm.initial.info.impl.data.models.response

import pg.JsonClass
import pg.JsonName

@JsonClass(
  generateAdapter = true
)
/**
 * Both fields default to null, so an empty object still decodes.
 */
public data class IboCreateOrderResponse(
  @JsonName(
    name = "body"
  )
  public val body: IboCreateOrderResponseBody? = null,
  @JsonName(
    name = "error"
  )
  public val error: IboResponseError? = null,
)
