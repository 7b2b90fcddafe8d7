/*
 * Wraps an optional commission result; totalSum and value are rebuilt as BigDecimal on each read,
 * and without a result every property is null.
 */
package inv.network.apollo.response

import inv.network.apollo.CommissQuery
import java.math.BigDecimal

class InvCommissionRs(
    private val response: CommissQuery.Commission? = null
) {
    val currency: String?
        get() = response?.currency

    val lotsCount: Long?
        get() = response?.lotCount

    /** Итоговая сумма заявки */
    val totalSum: BigDecimal?
        get() = response?.totalSum?.let { BigDecimal(it) }

    /** Комиссия брокера */
    val value: BigDecimal?
        get() = response?.commission?.let { BigDecimal(it) }

}
