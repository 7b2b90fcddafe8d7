package app.instrument4

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * One dividend of an instrument: the date of the shareholder list, the dividend's rate (its yield
 * in percent), and the amount a share with its currency.
 */
data class DividendData2(
    val listDividendDate: LocalDateTime?,
    val dividendRate: BigDecimal,
    val payStock: BigDecimal?,
    val dividendCurrency: String?,
)
