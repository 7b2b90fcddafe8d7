package ibo

import java.math.BigDecimal

/**
 * Хранение данных по ордеру
 */
data class IboOrder(
    val bondId: String,
    val shortName: String,
    val isin: String,
    val inputAmount: BigDecimal,
    val numInstruments: Long,
    val desiredCouponRate: BigDecimal,
    val clientAccount: String,
    val accruedInterest: BigDecimal?,
    val bondSeries: String,
    val currencyCode: String,
    val priceInCash: BigDecimal,
    val rateLowerBound: BigDecimal?,
    val rateUpperBound: BigDecimal,
    val simpleSignature: String,
    val simpleSignatureTime: String,
    val commission: BigDecimal?
) {
    constructor(
        bondId: String,
        shortName: String,
        isin: String,
        inputAmount: BigDecimal,
        numInstruments: Long,
        desiredCouponRate: BigDecimal,
        clientAccount: String,
        accruedInterest: BigDecimal?,
        bondSeries: String,
        currencyCode: String,
        priceInCash: BigDecimal,
        rateLowerBound: BigDecimal?,
        rateUpperBound: BigDecimal,
        commission: BigDecimal?,
    ) : this(
        bondId = bondId,
        shortName = shortName,
        isin = isin,
        inputAmount = inputAmount,
        numInstruments = numInstruments,
        desiredCouponRate = desiredCouponRate,
        clientAccount = clientAccount,
        accruedInterest = accruedInterest,
        bondSeries = bondSeries,
        currencyCode = currencyCode,
        priceInCash = priceInCash,
        rateLowerBound = rateLowerBound,
        rateUpperBound = rateUpperBound,
        simpleSignature = "",
        simpleSignatureTime = "",
        commission = commission
    )
}
