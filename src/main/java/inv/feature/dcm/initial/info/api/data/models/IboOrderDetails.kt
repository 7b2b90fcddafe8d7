package inv.feature.dcm.initial.info.api.data.models

import java.math.BigDecimal
import pg.g_2
import pg.h_2

/**
 * Each amount is a BigDecimal with its own currency code string. For accruedInterest and
 * commission, the amount and the code are both nullable, so either can be absent independently of
 * the other. Dates, status and type stay raw strings, so no format is checked here.
 * desiredQuantity can never be null, while actualQuantity can.
 */
@h_2(generateAdapter = true)
data class IboOrderDetails(
    @g_2(name = "orderStatus")
    val orderStatus: String,

    @g_2(name = "orderId")
    val orderId: String,

    @g_2(name = "bondSeries")
    val bondSeries: String,

    @g_2(name = "logoUrl")
    val logoUrl: String?,

    @g_2(name = "issuerShortName")
    val issuerShortName: String,

    @g_2(name = "investmentValue")
    val investmentValue: BigDecimal,

    @g_2(name = "investmentValueCurrencyCode")
    val investmentValueCurrencyCode: String,

    @g_2(name = "nominalValue")
    val nominalValue: BigDecimal,

    @g_2(name = "nominalCurrencyCode")
    val nominalCurrencyCode: String,

    @g_2(name = "paymentValue")
    val paymentValue: BigDecimal,

    @g_2(name = "paymentCurrencyCode")
    val paymentCurrencyCode: String,

    @g_2(name = "accruedInterest")
    val accruedInterest: BigDecimal?,

    @g_2(name = "accruedInterestCurrencyCode")
    val accruedInterestCurrencyCode: String?,

    @g_2(name = "commissionAmount")
    val commissionAmount: BigDecimal?,

    @g_2(name = "commissionCurrencyCode")
    val commissionCurrencyCode: String?,

    @g_2(name = "offeringPriceInPercent")
    val offeringPriceInPercent: BigDecimal,

    @g_2(name = "desiredQuantity")
    val desiredQuantity: Int,

    @g_2(name = "actualQuantity")
    val actualQuantity: Int?,

    @g_2(name = "couponRate")
    val couponRate: BigDecimal?,

    @g_2(name = "clientAccount")
    val clientAccount: String,

    @g_2(name = "isin")
    val isin: String,

    @g_2(name = "commissionHint")
    val commissionHint: String?,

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

    @g_2(name = "offeringPriceHint")
    val offeringPriceHint: String?,

    @g_2(name = "isPossibleToCancel")
    val isPossibleToCancel: Boolean,
)
