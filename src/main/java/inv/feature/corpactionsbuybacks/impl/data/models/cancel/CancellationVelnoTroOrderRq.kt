package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Price and currency are carried as strings, so no floating-point rounding happens in this model.
 * quantity is Long, melteNorId and orderId are Int, and all eleven fields are required.
 */
@JsonClass(generateAdapter = true)
data class CancellationVelnoTroOrderRq(
    @Json(name = "simpleSignatureTime") val simpleSignatureTime: String,
    @Json(name = "melteNorId") val melteNorId: Int,
    @Json(name = "isin") val isin: String,
    @Json(name = "reference") val reference: String,
    @Json(name = "cancellationPrice") val cancellationPrice: String,
    @Json(name = "cancellationPriceCurrencyCode") val cancellationPriceCurrencyCode: String,
    @Json(name = "orderType") val orderType: String,
    @Json(name = "agreementNumber") val agreementNumber: String,
    @Json(name = "accountNumber") val accountNumber: String,
    @Json(name = "quantity") val quantity: Long,
    @Json(name = "orderId") val orderId: Int,
)
