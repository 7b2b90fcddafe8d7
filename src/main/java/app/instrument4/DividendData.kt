/*
 * Holds one dividend record per ISIN: pay stock and rate as exact BigDecimal values, pay dates as
 * plain strings, and a nullable list date.
 */
package app.instrument4

import java.math.BigDecimal
import java.time.LocalDateTime

data class DividendData(
    val isin: String,
    val declaredPayDateNominee: String,
    val declaredPayDate: String,
    val periodShortName: String,
    val payStock: BigDecimal,
    val dividendRate: BigDecimal,
    val dividendCurrency: String,
    val listDividendDate: LocalDateTime?,
)
