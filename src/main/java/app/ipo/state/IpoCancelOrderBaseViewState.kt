/*
 * Holds everything one IPO cancel-order screen shows as a single immutable data class, so equality
 * and copy are built from all of its fields.
 */
package app.ipo.state

import inv.feature.ipo.info.impl.presentation.utils.IpoCancelOrderStatusCode
import java.math.BigDecimal

/**
 * Most values are preformatted text; investmentValueDecimal and its currency code carry the amount
 * in typed form, and the nullable fields (logoUrlSmall, paymentValue, quantityHint, quantity,
 * quantityContentDescription) may be absent.
 */
data class IpoCancelOrderBaseViewState(
    val orderStatus: IpoCancelOrderStatusCode,
    val orderId: String,
    val logoUrlSmall: String?,
    val issuerShortName: String,
    val investmentValue: String,
    val paymentValue: String?,
    val commissionAmount: String,
    val quantityHint: String?,
    val quantity: String?,
    val clientAccount: String,
    val isin: String,
    val commissionHint: String,
    val creationDate: String,
    val cancellationDate: String,
    val executionDate: String,
    val errorText: String,
    val orderType: String,
    val ticker: String,
    val fullEndRegistration: String,
    val pricePlace: String,
    val type: String,
    val quantityContentDescription: String?,
    val pricePlaceContentDescription: String,
    val commissionAmountContentDescription: String,
    val isPossibleCancel: Boolean,
    val investmentValueDecimal: BigDecimal,
    val investmentValueCurrencyCode: String,
)
