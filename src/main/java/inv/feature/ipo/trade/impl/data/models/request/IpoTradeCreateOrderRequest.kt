package inv.feature.ipo.trade.impl.data.models.request

import java.math.BigDecimal
import serialization.JsonClass
import serialization.JsonName

/**
 * Property total is sent as "amount", agreementNumber as "agreement" and accountId as "account".
 * Every field is required.
 */
@JsonClass(generateAdapter = true)
internal class IpoTradeCreateOrderRequest(
    @JsonName("instrumentId") val instrumentId: String,
    @JsonName("amount") val total: BigDecimal,
    @JsonName("commission") val commission: BigDecimal,
    @JsonName("agreement") val agreementNumber: String,
    @JsonName("account") val accountId: String,
    @JsonName("signature") val signature: String,
    @JsonName("signatureTime") val signatureTime: String
)
