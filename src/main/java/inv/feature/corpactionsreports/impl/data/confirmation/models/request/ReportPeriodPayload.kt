/*
 * Holds a report period as date strings; the end date is optional.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import androidx.annotation.Keep

@Keep
data class ReportPeriodPayload(
    val periodStartDate: String,
    val periodEndDate: String? = null
)
