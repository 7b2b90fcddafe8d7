package inv.network.apollo.response

import util.time.DateFormatters.parseDateTime
import inv.core.utils.DateTimeFormat

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Данные по купонам бумаг только типа облигаций
 * payDate - дата выплаты купона
 * payPerBond - выплата на 1 облигацию, в валюте бумаги
 * couponRate - процент купона
 */
data class InvCouponData(
    val isin : String = "",
    val beginPeriod : String = "",
    val endPeriod : String = "",
    val payDate : String = "",
    val payPerBond : BigDecimal = BigDecimal.ZERO,
    val couponRate : BigDecimal? = null
) {

    /**
     * Dates are kept as raw strings and parsed on every call with the caller's format. A field
     * left at its empty default still reaches parseDateTime.
     */
    fun getPayDate(format: DateTimeFormat): LocalDateTime {
        return parseDateTime(format.pattern, payDate)
    }

    /**
     * Same parsing rule as getPayDate, applied to beginPeriod.
     */
    fun getBeginPeriod(format: DateTimeFormat): LocalDateTime {
        return parseDateTime(format.pattern, beginPeriod)
    }

    /**
     * Same parsing rule as getPayDate, applied to endPeriod.
     */
    fun getEndPeriod(format: DateTimeFormat): LocalDateTime {
        return parseDateTime(format.pattern, endPeriod)
    }
}
