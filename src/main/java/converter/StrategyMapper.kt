/*
 * Builds InstrumentMarketData from one keyed InstrumentData. The key gives the ticker and the
 * board, which becomes the class code. The value gives the quotes, the trading fields and the bond
 * block. Only bid, offer, last and close prices get a zero default; every other field is passed
 * through as it is, nulls included.
 */
package converter

import app.instrument4.InstrumentMarketData
import inv.network.entity.instrument.InstrumentData
import java.math.BigDecimal
import java.util.Currency

/**
 * Maps the market data of one instrument, as the web service sends it, to [InstrumentMarketData].
 * Absent prices read as zero; an unknown currency code reads as no currency.
 */
class StrategyMapper : Converter<InstrumentData, InstrumentMarketData>() {
    override fun convert(value: InstrumentData): InstrumentMarketData {
        // Every price, depth and time below is read from this value payload.
        val data = value.value
        // bondData is read without a null check, so a BondData is always built, even for an
        // instrument that is not a bond.
        val bond = data.bondData
        // Currency.getInstance throws for a null code or a code the JDK does not know, and
        // runCatching turns that into null. For example, "USD" gives the US dollar currency.
        return InstrumentMarketData(
            ticker = value.key.ticker,
            classCode = value.key.board,
            bidPrice = data.bid ?: BigDecimal.ZERO,
            offer = data.offer ?: BigDecimal.ZERO,
            lastPrice = data.lastPrice ?: BigDecimal.ZERO,
            closePrice = data.closePrice ?: BigDecimal.ZERO,
            currency = runCatching { Currency.getInstance(data.currency) }.getOrNull(),
            tradingStatus = data.tradingStatus,
            bondData = InstrumentMarketData.BondData(
                bondFaceValue = bond.bondFaceValue,
                bondFaceValueNext = bond.yieldPcnt,
                bondFaceValueLast = bond.yieldToOfferPcnt,
                spread = bond.spread,
                accruedInterest = bond.accruedInterest,
                yieldDateType = bond.yieldDateType,
                effectiveYield = bond.effectiveYield,
            ),
            mainPrice = data.validValue,
            mainPriceStep = data.highBid,
            mainPriceLimit = data.lowAsk,
            open = data.open,
            exchangeTime = data.exchangeTime,
            exchangeTimeSuffix = data.lotSize,
            priceStep = data.priceStep,
            updateTime = data.updateTime,
            lastClosePrice = data.lastClosePrice,
            lastCloseTime = data.volToDay,
            lastCloseDate = data.valToDayRur,
            settleDate = data.settleDate,
            offerDepth = data.offerDepth,
            offerDepthT = data.offerDepthT,
            bidDepth = data.bidDepth,
            bidDepthT = data.bidDepthT,
            wAPrice = data.WAPrice,
            prevDate = data.prevDate,
        )
    }
}
