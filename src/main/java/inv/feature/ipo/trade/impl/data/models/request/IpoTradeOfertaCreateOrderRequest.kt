/*
 * Describes the JSON body for the oferta order, the same as the ordinary create-order body minus
 * the account field.
 */
package inv.feature.ipo.trade.impl.data.models.request

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * total is sent as amount and agreementNumber as agreement.
 */
@JsonClass(generateAdapter = true)
class IpoTradeOfertaCreateOrderRequest(
    @Json(name = "instrumentId") val instrumentId: String,
    @Json(name = "amount") val total: BigDecimal,
    @Json(name = "commission") val commission: BigDecimal,
    @Json(name = "agreement") val agreementNumber: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "signatureTime") val signatureTime: String
)
