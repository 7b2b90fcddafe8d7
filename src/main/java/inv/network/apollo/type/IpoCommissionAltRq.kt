package inv.network.apollo.type

import com.apollographql.apollo3.api.Optional
import java.math.BigDecimal

/**
 * The IPO service's CommissionAltRq input: the commission of buying an offering for an amount
 * from one account. Sent by CommissionAltIpoQuery.
 */
data class IpoCommissionAltRq(
    val instrumentId: String,
    val accountId: String,
    val agreementNumber: String,
    val amountBig: BigDecimal,
    val operationId: Optional<kotlin.Long?> = Optional.Absent,
    val currency: String,
    val direction: Direction,
    val requestTm: String,
    val rqUID: String,
)
