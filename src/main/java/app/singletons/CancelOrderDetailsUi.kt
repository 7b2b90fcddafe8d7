package app.singletons

import inv.feature.dcm.initial.info.impl.presentation.actual.utils.IboCancelOrderStatusCode

/**
 * A bond placement order as the cancel-order screen shows it: amounts, percents and quantities
 * already formatted, absent optional texts as empty strings.
 */
data class CancelOrderDetailsUi(
    val orderStatusCode: IboCancelOrderStatusCode,
    val orderId: String,
    val bondSeries: String,
    val companyIconUrl: String?,
    val issuerShortName: String,
    val investmentValue: String,
    val nominalValue: String,
    val paymentValue: String,
    val accruedInterest: String,
    val commissionAmount: String,
    val offeringPriceInPercent: String,
    val desiredQuantity: String,
    val couponRate: String,
    val clientAccount: String,
    val isin: String,
    val commissionHint: String,
    val creationDate: String,
    val cancellationDate: String,
    val executionDate: String,
    val errorText: String,
    val orderType: String,
    val offeringPriceHint: String,
    val showCancelButton: Boolean,
) {
    /** The order's status, as the screen reads it. */
    val status: IboCancelOrderStatusCode get() = orderStatusCode

    /** Text of the banner above the rows; empty when there is none. */
    val bannerText: String get() = errorText

    /** Bonds asked for (and placed, once known). */
    val bondsCount: String get() = desiredQuantity

    val placementPrice: String get() = offeringPriceInPercent

    val placementPriceHint: String get() = offeringPriceHint

    val nominalPrice: String get() = nominalValue

    val cancelable: Boolean get() = showCancelButton

    val logoUrl: String? get() = companyIconUrl

    /** The issuer's name as the order details give it. */
    val issuerName: String get() = issuerShortName
}
