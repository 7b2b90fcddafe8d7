package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import jsonkit.JsonClass
import jsonkit.JsonName

/**
 * Body for report creation, nested under a required "rq" key.
 */
@JsonClass(generateAdapter = true)
internal data class CreateReportRequest(
    @JsonName(name = "rq")
    val rq: CreateReportRq
)
