/*
 * Describes the JSON body sent to create an order, keeping money values as BigDecimal.
 */
package inv.feature.ipo.trade.impl.data.models.request

import java.math.BigDecimal
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Property total travels as amount, agreementNumber as agreement and accountId as account; all
 * seven fields are non-null.
 */
@JsonClass(generateAdapter = true)
class IpoTradeCreateOrderRequest(
    @Json(name = "instrumentId") val instrumentId: String,
    @Json(name = "amount") val total: BigDecimal,
    @Json(name = "commission") val commission: BigDecimal,
    @Json(name = "agreement") val agreementNumber: String,
    @Json(name = "account") val accountId: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "signatureTime") val signatureTime: String
)
