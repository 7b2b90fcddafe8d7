package inv.feature.corpactionsmeeting.impl.data.details.models.response

import pg.JsonClass
import pg.JsonName

/**
 * Only label and desc are required; the other two properties default to null.
 */
@JsonClass(generateAdapter = true)
internal data class MeetingDetailsRs(
  @JsonName(name = "label") val label: String,
  @JsonName(name = "desc") val desc: String,
  @JsonName(name = "mltplcFctr") val mltplcFctr: Int? = null,
  @JsonName(name = "cmltvs") val cmltvs: List<CmltvsRs>? = null,
)
