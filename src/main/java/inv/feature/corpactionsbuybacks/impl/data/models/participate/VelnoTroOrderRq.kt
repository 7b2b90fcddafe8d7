package inv.feature.corpactionsbuybacks.impl.data.models.participate

import pg.JsonName
import pg.h_2

/**
 * Order body nested under melteNorBidsOrder in CreateOrderRq. Every field is non-null, so its
 * adapter rejects both an absent key and an explicit null.
 */
@h_2(generateAdapter = true)
data class VelnoTroOrderRq(
    @JsonName(name = "simpleSignatureTime")
    val simpleSignatureTime: String,
    @JsonName(name = "melteNorId")
    val melteNorId: Int,
    @JsonName(name = "isin")
    val isin: String,
    @JsonName(name = "reference")
    val reference: String,
    @JsonName(name = "participationPrice")
    val participationPrice: String,
    @JsonName(name = "participationPriceCurrencyCode")
    val participationPriceCurrencyCode: String,
    @JsonName(name = "orderType")
    val orderType: String,
    @JsonName(name = "agreementNumber")
    val agreementNumber: String,
    @JsonName(name = "accountNumber")
    val accountNumber: String,
    @JsonName(name = "quantity")
    val quantity: Long,
)
