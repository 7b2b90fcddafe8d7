package app.instrument4

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * One dividend of an instrument: the date of the shareholder list and the dividend's rate.
 */
data class DividendData2(
    val listDividendDate: LocalDateTime?,
    val dividendRate: BigDecimal,
)
