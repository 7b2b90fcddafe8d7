package inv.feature.dcm.initial.info.impl.data.models.request

import java.math.BigDecimal

import pg.g_2
import pg.h_2

/**
 * Five parameters have defaults. IboCreateOrderRequestJsonAdapter hard-codes this parameter order
 * in its bitmask and in its reflective constructor signature, so reordering parameters or adding
 * defaults must be matched there.
 */
@h_2(generateAdapter = true)
class IboCreateOrderRequest(
    @g_2(name = "id") val id: String,
    @g_2(name = "simpleSignature") val simpleSignature: String,
    @g_2(name = "simpleSignatureTime") val simpleSignatureTime: String,
    @g_2(name = "isin") val isin: String,
    @g_2(name = "investmentValue") val investmentValue: BigDecimal,
    @g_2(name = "investmentValueCurrencyCode") val investmentValueCurrencyCode: String,
    @g_2(name = "desiredQuantity") val desiredQuantity: Long,
    @g_2(name = "couponRate") val couponRate: BigDecimal,
    @g_2(name = "clientAccount") val clientAccount: String,
    @g_2(name = "offeringCouponLowerBound") val offeringCouponLowerBound: BigDecimal? = null,
    @g_2(name = "offeringCouponUpperBound") val offeringCouponUpperBound: BigDecimal,
    @g_2(name = "accruedInterest") val accruedInterest: BigDecimal? = null,
    @g_2(name = "accruedInterestCurrencyCode") val accruedInterestCurrencyCode: String? = null,
    @g_2(name = "commissionAmount") val commissionAmount: BigDecimal? = null,
    @g_2(name = "commissionCurrencyCode") val commissionCurrencyCode: String? = null,
)
