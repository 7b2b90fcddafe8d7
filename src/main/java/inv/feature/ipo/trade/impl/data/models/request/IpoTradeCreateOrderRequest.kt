package inv.feature.ipo.trade.impl.data.models.request

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Property total is sent as "amount", agreementNumber as "agreement" and accountId as "account".
 * Every field is required.
 */
@JsonClass(generateAdapter = true)
internal class IpoTradeCreateOrderRequest(
    @Json("instrumentId") val instrumentId: String,
    @Json("amount") val total: BigDecimal,
    @Json("commission") val commission: BigDecimal,
    @Json("agreement") val agreementNumber: String,
    @Json("account") val accountId: String,
    @Json("signature") val signature: String,
    @Json("signatureTime") val signatureTime: String
)
