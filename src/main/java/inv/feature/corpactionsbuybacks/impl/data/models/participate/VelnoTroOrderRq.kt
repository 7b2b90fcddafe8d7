package inv.feature.corpactionsbuybacks.impl.data.models.participate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Order body nested under melteNorBidsOrder in CreateOrderRq. Every field is non-null, so its
 * adapter rejects both an absent key and an explicit null.
 */
@JsonClass(generateAdapter = true)
data class VelnoTroOrderRq(
    @Json(name = "simpleSignatureTime")
    val simpleSignatureTime: String,
    @Json(name = "melteNorId")
    val melteNorId: Int,
    @Json(name = "isin")
    val isin: String,
    @Json(name = "reference")
    val reference: String,
    @Json(name = "participationPrice")
    val participationPrice: String,
    @Json(name = "participationPriceCurrencyCode")
    val participationPriceCurrencyCode: String,
    @Json(name = "orderType")
    val orderType: String,
    @Json(name = "agreementNumber")
    val agreementNumber: String,
    @Json(name = "accountNumber")
    val accountNumber: String,
    @Json(name = "quantity")
    val quantity: Long,
)
