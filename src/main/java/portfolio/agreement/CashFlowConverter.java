package portfolio.agreement;

import app.bond.model.InstrumentMarketDataQuery;
import app.currency3.UiHelpers;
import app.instrument.InstrumentId;
import app.market.price.MarketPrice;
import decimals.DecimalUtils;
import app.money2.Money;
import app.converter.Converter;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Turns instrument market data into one MarketPrice per instrument. Instruments lacking market
 * data, class code or ticker are skipped.
 */
public final class CashFlowConverter extends Converter<InstrumentMarketDataQuery.InstrumentMarketDataData, List<? extends MarketPrice>> {

    @Override
    public List<MarketPrice> convert(InstrumentMarketDataQuery.InstrumentMarketDataData source) {
        final List<? extends InstrumentMarketDataQuery.InstrumentMarketDataInstrument> instruments = source.instruments;
        if (instruments == null) {
            // A null instrument list gives an empty list rather than null.
            return CollectionsKt.emptyList();
        }

        // Read once, so every period in one call is measured from the same day.
        final LocalDate today = LocalDate.now();
        final List<MarketPrice> result = new ArrayList<>();
        for (InstrumentMarketDataQuery.InstrumentMarketDataInstrument instrument : instruments) {
            MarketPrice marketPrice = null;

            if (instrument != null) {
                InstrumentMarketDataQuery.InstrumentMarketData marketData = instrument.marketData;
                if (marketData != null) {
                    String classCode = instrument.classcode;
                    if (classCode != null) {
                        String ticker = instrument.ticker;
                        if (ticker != null) {
                            final Currency currency = UiHelpers.findCurrency(marketData.currency);
                            final InstrumentId instrumentId = new InstrumentId(ticker, classCode);
                            // A missing or zero close price counts as no price. An unknown
                            // currency nulls every money field, but the instrument is still kept.
                            final Money closePrice = currency == null ? null : (DecimalUtils.isNullOrZero(marketData.closePrice) ? null : new Money(marketData.closePrice, currency));

                            InstrumentMarketDataQuery.BondData2 bondData = marketData.bondData;
                            final Money bondFaceValue = currency == null ? null : (bondData == null || bondData.bondFaceValue == null ? null: new Money(bondData.bondFaceValue, currency));
                            final Money accruedInt = currency == null ? null : (bondData == null || bondData.accruedInterest == null ? null: new Money(bondData.accruedInterest, currency));

                            InstrumentMarketDataQuery.BondParams2 bondParams = instrument.bondParams;
                            // Period.between normalises the day count into years, months and days.
                            // For example, 40 days from the 1st of a 30-day month gives P1M10D,
                            // not P40D. A negative count gives a negative period.
                            final Period daysToRedemption = bondParams == null || bondParams.daysToRedemption == null ? null : Period.between(today, today.plusDays(bondParams.daysToRedemption.intValue()));

                            marketPrice = new MarketPrice(instrumentId, closePrice, bondFaceValue, daysToRedemption, accruedInt);
                        }
                    }
                }
            }

            if (marketPrice != null) {
                result.add(marketPrice);
            }
        }

        return result;
    }
}
