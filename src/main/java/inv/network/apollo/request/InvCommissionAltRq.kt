package inv.network.apollo.request

import inv.network.apollo.ApolloParam
import inv.network.apollo.type.CommissionAltRq
import inv.network.apollo.type.Direction

import java.math.BigDecimal

import apollo.json.adapter.Optional

data class InvCommissionAltRq(
    val agreementNumber: String,
    val classCode: String,
    val ticker: String,
    val valueByInstrumentItem: BigDecimal = BigDecimal.ZERO,
    val lotCount: Long? = null,
    val totalSum: Int? = null,
    val currency: String,
    val direction: Direction
) {

    /**
     * rsTm and rqUid are requested anew on every call, not stored in this object.
     */
    fun toApollo(): CommissionAltRq {
        return CommissionAltRq(
            agreementNumber = agreementNumber,
            classCode = classCode,
            ticker = ticker,
            valueByInstrumentItem = valueByInstrumentItem,
            if (lotCount == null) Optional.Absent else Optional.Present(lotCount),
            totalSum = totalSum?.toBigDecimal().let { if (it == null) Optional.Absent else Optional.Present(it) },
            currency = currency,
            direction = direction,
            ApolloParam.rsTm(),
            rqUid = ApolloParam.rqUid(),
        )
    }

}
