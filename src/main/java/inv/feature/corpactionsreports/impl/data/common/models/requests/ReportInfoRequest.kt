package inv.feature.corpactionsreports.impl.data.common.models.requests

import jsonkit.JsonClass
import jsonkit.JsonName

/**
 * The body sits under a single "rq" key, which must be present.
 */
@JsonClass(generateAdapter = true)
internal data class ReportInfoRequest(
    @JsonName(name = "rq")
    val rq: ReportInfoRq,
)
