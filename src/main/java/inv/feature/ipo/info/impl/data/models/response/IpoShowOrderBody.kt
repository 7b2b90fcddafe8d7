package inv.feature.ipo.info.impl.data.models.response

import pg.g_2
import pg.h_2

import java.math.BigDecimal

/**
 * Order details for one IPO order. Non-null properties are required, and the adapter throws if
 * their key is missing or holds null. Nullable ones stay null when absent. minPrice, maxPrice and
 * type come from the keys pricePlaceMin, pricePlaceMax and typeClassification. Amounts are
 * BigDecimal, so the decimal value is kept exactly.
 */
@h_2(generateAdapter = true)
data class IpoShowOrderBody(
    @g_2(name = "orderStatus")
    val orderStatus: String,

    @g_2(name = "orderId")
    val orderId: String,

    @g_2(name = "logoUrlSmall")
    val logoUrlSmall: String?,

    @g_2(name = "issuerShortName")
    val issuerShortName: String,

    @g_2(name = "investmentValue")
    val investmentValue: BigDecimal,

    @g_2(name = "investmentValueCurrencyCode")
    val investmentValueCurrencyCode: String,

    @g_2(name = "paymentValue")
    val paymentValue: BigDecimal?,

    @g_2(name = "paymentCurrencyCode")
    val paymentCurrencyCode: String,

    @g_2(name = "commissionAmount")
    val commissionAmount: BigDecimal,

    @g_2(name = "commissionCurrencyCode")
    val commissionCurrencyCode: String,

    @g_2(name = "desiredQuantityHint")
    val desiredQuantityHint: String?,

    @g_2(name = "desiredQuantity")
    val desiredQuantity: Int?,

    @g_2(name = "actualQuantity")
    val actualQuantity: Int?,

    @g_2(name = "clientAccount")
    val clientAccount: String,

    @g_2(name = "isin")
    val isin: String,

    @g_2(name = "commissionHint")
    val commissionHint: String,

    @g_2(name = "creationDate")
    val creationDate: String,

    @g_2(name = "cancellationDate")
    val cancellationDate: String?,

    @g_2(name = "executionDate")
    val executionDate: String?,

    @g_2(name = "errorText")
    val errorText: String?,

    @g_2(name = "orderType")
    val orderType: String,

    @g_2(name = "ticker")
    val ticker: String,

    @g_2(name = "pricePlaceMin")
    val minPrice: BigDecimal?,

    @g_2(name = "pricePlaceMax")
    val maxPrice: BigDecimal?,

    @g_2(name = "currency")
    val currency: String,

    @g_2(name = "typeClassification")
    val type: String,

    @g_2(name = "endRegistration")
    val endRegistration: String?,

    @g_2(name = "isPossibleCancel")
    val isPossibleCancel: Boolean,
)
