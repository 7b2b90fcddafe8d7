package ibo

import app.money.Money
import java.math.BigDecimal

data class IboShowOrderModelBody(
    val orderStatus: String,
    val orderId: String,
    val bondSeries: String,
    val logoUrl: String?,
    val issuerShortName: String,
    val investmentValue: Money,
    val nominalValue: Money,
    val paymentValue: Money,
    val accruedInterest: Money?,
    val commissionAmount: Money?,
    val offeringPriceInPercent: BigDecimal,
    val desiredQuantity: Int,
    val actualQuantity: Int?,
    val couponRate: BigDecimal?,
    val clientAccount: String,
    val isin: String,
    val commissionHint: String?,
    val creationDate: String,
    val cancellationDate: String?,
    val executionDate: String?,
    val errorText: String?,
    val orderType: String,
    val offeringPriceHint: String?,
    val isPossibleToCancel: Boolean,
)
