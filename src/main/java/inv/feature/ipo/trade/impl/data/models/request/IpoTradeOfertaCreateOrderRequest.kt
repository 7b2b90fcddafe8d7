package inv.feature.ipo.trade.impl.data.models.request

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Like IpoTradeCreateOrderRequest but without an account. total is sent as "amount" and
 * agreementNumber as "agreement".
 */
@JsonClass(generateAdapter = true)
internal class IpoTradeOfertaCreateOrderRequest(
    @Json("instrumentId") val instrumentId: String,
    @Json("amount") val total: BigDecimal,
    @Json("commission") val commission: BigDecimal,
    @Json("agreement") val agreementNumber: String,
    @Json("signature") val signature: String,
    @Json("signatureTime") val signatureTime: String
)
