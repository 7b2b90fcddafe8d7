package price

import app.instrument4.InstrumentMarketData
import instrument.Instrument

/**
 * Maps the market data of a quote to the market data that a search [Instrument] carries.
 */
class InstrumentPriceMapper {

    fun map(marketData: InstrumentMarketData): Instrument.MarketData =
        Instrument.MarketData(
            bid = marketData.bidPrice,
            offer = marketData.offer,
            lastPrice = marketData.lastPrice,
            closePrice = marketData.closePrice,
            currency = marketData.currency,
            tradingStatus = marketData.tradingStatus,
            bondData = Instrument.MarketData.BondData(
                bondFaceValue = marketData.bondData.bondFaceValue,
                accruedInterest = marketData.bondData.accruedInterest,
                // The quote carries no redemption value.
                redemptionValue = null,
            ),
        )
}
