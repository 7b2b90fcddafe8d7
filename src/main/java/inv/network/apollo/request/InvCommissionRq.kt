/*
 * Holds the inputs of a commission request and converts them into the Apollo CommissionRq input.
 * Optional values that are null are left out, and rqTm and rqUid are filled from ApolloParam when
 * toApollo runs.
 */
package inv.network.apollo.request

import inv.network.apollo.ApolloParam
import inv.network.apollo.type.CommissionRq
import inv.network.entity.enums.TransactionType

import java.math.BigDecimal

import com.apollographql.apollo3.api.Optional

data class InvCommissionRq(
    val agreementNumber: String,
    val classCode: String,
    val ticker: String,
    val valueByInstrumentItem: BigDecimal = BigDecimal.ZERO,
    val lotSize: Int = 0,
    val lotCount: Long? = null,
    val totalSum: BigDecimal? = null,
    val currency: String,
    val type: TransactionType,
    val bondDenomination: BigDecimal? = null
) {

    fun toApollo(): CommissionRq {
        return CommissionRq(
            agreementNumber = agreementNumber,
            classCode = classCode,
            ticker = ticker,
            valueByInstrumentItem = valueByInstrumentItem,
            lotSize = Optional.Present(lotSize.toLong()),
            lotCount = if (lotCount == null) Optional.Absent else Optional.Present(lotCount),
            totalSum = if (totalSum == null) Optional.Absent else Optional.Present(totalSum),
            currency = currency,
            type = type.value,
            bondDenomination = bondDenomination?.toPlainString().let { if (it == null) Optional.Absent else Optional.Present(it) },
            rqTm = ApolloParam.rsTm(),
            rqUid = ApolloParam.rqUid()
        )
    }

}
