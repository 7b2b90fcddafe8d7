/*
 * Moshi request body for creating an order. It has ten non-null parameters without defaults and
 * five nullable ones (offeringCouponLowerBound, accruedInterest, accruedInterestCurrencyCode,
 * commissionAmount, commissionCurrencyCode) that default to null.
 */
package inv.feature.dcm.initial.info.impl.data.models.request

import java.math.BigDecimal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * IboCreateOrderRequestJsonAdapter mirrors this parameter order and the positions of the five
 * defaulted parameters in its options list, its mask bits and its reflective constructor lookup.
 * Reordering or adding parameters therefore needs matching changes there.
 */
@JsonClass(generateAdapter = true)
class IboCreateOrderRequest(
    @Json(name = "id") val id: String,
    @Json(name = "simpleSignature") val simpleSignature: String,
    @Json(name = "simpleSignatureTime") val simpleSignatureTime: String,
    @Json(name = "isin") val isin: String,
    @Json(name = "investmentValue") val investmentValue: BigDecimal,
    @Json(name = "investmentValueCurrencyCode") val investmentValueCurrencyCode: String,
    @Json(name = "desiredQuantity") val desiredQuantity: Long,
    @Json(name = "couponRate") val couponRate: BigDecimal,
    @Json(name = "clientAccount") val clientAccount: String,
    @Json(name = "offeringCouponLowerBound") val offeringCouponLowerBound: BigDecimal? = null,
    @Json(name = "offeringCouponUpperBound") val offeringCouponUpperBound: BigDecimal,
    @Json(name = "accruedInterest") val accruedInterest: BigDecimal? = null,
    @Json(name = "accruedInterestCurrencyCode") val accruedInterestCurrencyCode: String? = null,
    @Json(name = "commissionAmount") val commissionAmount: BigDecimal? = null,
    @Json(name = "commissionCurrencyCode") val commissionCurrencyCode: String? = null,
)
