package inv.feature.dcm.initial.info.impl.data.models.response

import pg.JsonClass
import pg.JsonName

@JsonClass(
  generateAdapter = true
)
/**
 * Both fields default to null; a missing key decodes as null.
 */
public data class IboDetailsResponse(
  @JsonName(
    name = "body"
  )
  public val body: IboDetailsResponseBody? = null,
  @JsonName(
    name = "error"
  )
  public val error: IboResponseError? = null,
)
