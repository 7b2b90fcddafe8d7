package inv.feature.corpactionsreports.impl.data.common.models.requests

import jsonkit.JsonClass
import jsonkit.JsonName

/**
 * Both fields are non-null strings; if either is absent or null, parsing fails.
 */
@JsonClass(generateAdapter = true)
internal data class ReportInfoRq(
    @JsonName(name = "rqUid")
    val rqUid: String,
    @JsonName(name = "rqTm")
    val rqTm: String,
)
