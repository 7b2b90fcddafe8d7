package inv.feature.corpactionsreports.impl.data.details.models.request

import serialization.JsonModel
import serialization.JsonName

/**
 * Envelope that puts the details request under "rq". The field is required.
 */
@JsonModel(generateAdapter = true)
data class ReportDetailsRequest(
    @JsonName(name = "rq") val rq: ReportDetailsRq
)
