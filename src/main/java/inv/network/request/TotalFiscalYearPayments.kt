/*
 * Holds a date count, dividend descriptors and a year-grouping flag, each with a default.
 */
package inv.network.request

import kotlin.collections.emptyList

data class TotalFiscalYearPayments(
    val datesCount: Int = 0,
    val dividendDescriptors: List<DividendDescriptor> = emptyList(),
    val groupByDateHappenedYear: Boolean = false
)
