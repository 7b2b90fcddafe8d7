/*
 * Moshi model for a reporting period with a required start date and an optional end date that
 * defaults to null.
 */
package inv.feature.corpactionsreports.impl.data.common.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReportPeriod(
    @Json(name = "periodStartDate") val periodStartDate: String,
    @Json(name = "periodEndDate") val periodEndDate: String? = null,
)
