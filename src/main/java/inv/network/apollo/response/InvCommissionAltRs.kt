/*
 * Wraps an optional alternative commission result and exposes its fields as nullable properties
 * that are recomputed on each read; with no result every property is null and isErrorStatus is
 * false.
 */
package inv.network.apollo.response

import inv.network.apollo.CommissionAltQuery
import inv.network.apollo.type.CcsStatus
import java.math.BigDecimal

class InvCommissionAltRs(
    private val response: CommissionAltQuery.CommissionAlt? = null
) {

    /** Комиссия брокера */
    val commission: BigDecimal?
        get() = response?.commission?.let { BigDecimal(it) }

    val currency: String?
        get() = response?.currency

    val lotCount: Long?
        get() = response?.lotCount

    val totalSum: String?
        get() = response?.totalSum

    /** Является ли статус ошибочным */
    val isErrorStatus: Boolean
        get() = response?.status == CcsStatus.CCS_ERROR
}
