/*
 * Turns one market-data update into an InstrumentMarketData in a single expression, with the bond
 * fields gathered into a nested BondData built in the same call. The mapper keeps no state between
 * calls, so the result depends only on the value passed in.
 */
package app.instrument.convert

import app.instrument4.InstrumentMarketData
import converter.Converter
import inv.feature.instrument.data.impl.data.entity.InstrumentDynamicMarketDataDto
import java.math.BigDecimal
import java.util.Currency

/**
 * Maps one security's update from the market data stream to [InstrumentMarketData]. Absent values
 * read as zero; an unknown currency code reads as no currency.
 */
internal class SecurityMapper : Converter<InstrumentDynamicMarketDataDto, InstrumentMarketData>() {
    /**
     * Nullable decimals fall back to BigDecimal.ZERO, longs to 0L and strings to "". The currency
     * code goes through Currency.getInstance, which throws for a code it does not know;
     * runCatching turns that into null, so "USD" yields the dollar and "XYZ1" yields no currency.
     * Ticker, classCode and the values read from yield and yieldToOffer are passed on as they
     * come, with no default.
     */
    override fun convert(value: InstrumentDynamicMarketDataDto): InstrumentMarketData =
        InstrumentMarketData(
            ticker = value.ticker,
            classCode = value.classCode,
            bidPrice = value.bid ?: BigDecimal.ZERO,
            offer = value.offer ?: BigDecimal.ZERO,
            lastPrice = value.last ?: BigDecimal.ZERO,
            closePrice = value.close ?: BigDecimal.ZERO,
            currency = value.currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() },
            tradingStatus = value.tradingStatus ?: "",
            bondData = InstrumentMarketData.BondData(
                bondFaceValue = value.bondFaceValue ?: BigDecimal.ZERO,
                bondFaceValueNext = value.yield,
                bondFaceValueLast = value.yieldToOffer,
                spread = value.spread ?: BigDecimal.ZERO,
                accruedInterest = value.accruedInterest ?: BigDecimal.ZERO,
                yieldDateType = value.yieldDateType ?: "",
                effectiveYield = value.effectiveYield ?: BigDecimal.ZERO,
            ),
            mainPrice = value.lastBondAbs ?: BigDecimal.ZERO,
            mainPriceStep = value.closeBondAbs ?: BigDecimal.ZERO,
            mainPriceLimit = value.dayChangeAbs ?: BigDecimal.ZERO,
            open = value.open ?: BigDecimal.ZERO,
            exchangeTime = value.exchangeTime ?: 0L,
            exchangeTimeSuffix = value.lotSize ?: 0L,
            priceStep = value.priceStep ?: BigDecimal.ZERO,
            updateTime = value.updateTime ?: 0L,
            lastClosePrice = value.lastClose ?: BigDecimal.ZERO,
            lastCloseTime = value.low ?: BigDecimal.ZERO,
            lastCloseDate = value.high ?: BigDecimal.ZERO,
            settleDate = value.settleDate ?: 0L,
            offerDepth = value.offerDepth ?: 0L,
            offerDepthT = value.offerDepthT ?: 0L,
            bidDepth = value.bidDepth ?: 0L,
            bidDepthT = value.bidDepthT ?: 0L,
            wAPrice = value.wAPrice ?: BigDecimal.ZERO,
            prevDate = value.prevDate ?: 0L,
        )
}
