package inv.feature.corpactionsbuybacks.impl.data.models.cancel

import jsonkit.JsonClass
import jsonkit.JsonName

/**
 * Price and currency are carried as strings, so no floating-point rounding happens in this model.
 * quantity is Long, melteNorId and orderId are Int, and all eleven fields are required.
 */
@JsonClass(generateAdapter = true)
data class CancellationVelnoTroOrderRq(
    @JsonName(name = "simpleSignatureTime") val simpleSignatureTime: String,
    @JsonName(name = "melteNorId") val melteNorId: Int,
    @JsonName(name = "isin") val isin: String,
    @JsonName(name = "reference") val reference: String,
    @JsonName(name = "cancellationPrice") val cancellationPrice: String,
    @JsonName(name = "cancellationPriceCurrencyCode") val cancellationPriceCurrencyCode: String,
    @JsonName(name = "orderType") val orderType: String,
    @JsonName(name = "agreementNumber") val agreementNumber: String,
    @JsonName(name = "accountNumber") val accountNumber: String,
    @JsonName(name = "quantity") val quantity: Long,
    @JsonName(name = "orderId") val orderId: Int,
)
