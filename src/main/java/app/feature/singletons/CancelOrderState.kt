package app.feature.singletons

import inv.feature.dcm.initial.info.impl.presentation.legacy.utils.IboCancelOrderStatusCode

/**
 * A bond placement order as the legacy cancel-order screen shows it: amounts, percents and
 * quantities already formatted, absent optional texts as empty strings.
 */
data class CancelOrderState(
    val orderStatus: IboCancelOrderStatusCode,
    val orderId: String,
    val bondSeries: String,
    val logoUrl: String?,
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
    val isPossibleToCancel: Boolean,
)
