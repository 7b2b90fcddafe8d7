package inv.feature.corpactionsreports.impl.data.common.models

import jsonbinding.JsonClass
import jsonbinding.JsonName

/**
 * periodStartDate is required; periodEndDate may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ReportPeriod(
    @JsonName(name = "periodStartDate") val periodStartDate: String,
    @JsonName(name = "periodEndDate") val periodEndDate: String? = null,
)
