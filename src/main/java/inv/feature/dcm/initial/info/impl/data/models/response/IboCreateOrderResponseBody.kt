package inv.feature.dcm.initial.info.impl.data.models.response

import pg.JsonClass
import pg.JsonName

@JsonClass(
  generateAdapter = true
)
/**
 * message has no default; its adapter fails when it is absent or null.
 */
public data class IboCreateOrderResponseBody(
  @JsonName(
    name = "message"
  )
  public val message: String,
)
