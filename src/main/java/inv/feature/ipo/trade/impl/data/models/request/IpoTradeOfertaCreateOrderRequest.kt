package inv.feature.ipo.trade.impl.data.models.request

import java.math.BigDecimal
import serialization.JsonClass
import serialization.JsonName

/**
 * Like IpoTradeCreateOrderRequest but without an account. total is sent as "amount" and
 * agreementNumber as "agreement".
 */
@JsonClass(generateAdapter = true)
internal class IpoTradeOfertaCreateOrderRequest(
    @JsonName("instrumentId") val instrumentId: String,
    @JsonName("amount") val total: BigDecimal,
    @JsonName("commission") val commission: BigDecimal,
    @JsonName("agreement") val agreementNumber: String,
    @JsonName("signature") val signature: String,
    @JsonName("signatureTime") val signatureTime: String
)
