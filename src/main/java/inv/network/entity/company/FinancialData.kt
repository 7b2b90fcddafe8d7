/*
 * One financial value with fiscal quarter, year, period type and Long period bounds, all
 * defaulting to zero or empty.
 */
package inv.network.entity.company

import java.math.BigDecimal

data class FinancialData(
    val fiscalQuarter: Int = 0,
    val fiscalYear: Int = 0,
    val periodEndDate: Long = 0,
    val periodStartDate: Long = 0,
    val periodType: String = "",
    val value: BigDecimal = BigDecimal(0)
)
