/*
 * Builds a list of MarketPrice values from a market-data response, one for each instrument that
 * has market data, a class code and a ticker; other instruments are dropped and the rest keep
 * their input order. Money amounts are created only when the response's currency code resolves to
 * a Currency. A bond's days to redemption become a Period counted from today's date.
 */
package portfolio.agreement;

import app.bond.model.InstrumentMarketDataQuery;
import app.currency3.UiHelpers;
import instrument.InstrumentId;
import app.market.price.MarketPrice;
import decimals.DecimalUtils;
import app.money2.Money;
import converter.Converter;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CashFlowConverter extends Converter<InstrumentMarketDataQuery.InstrumentMarketDataData, List<? extends MarketPrice>> {

    @Override
    public List<MarketPrice> convert(InstrumentMarketDataQuery.InstrumentMarketDataData source) {
        final List<? extends InstrumentMarketDataQuery.InstrumentMarketDataInstrument> instruments = source.getInstruments();
        // A null instrument list gives an empty list rather than null, so callers can always
        // iterate the result.
        if (instruments == null) {
            return CollectionsKt.emptyList();
        }

        // Today's date is read once, so every Period built in one call is measured from the same
        // base date.
        final LocalDate today = LocalDate.now();
        final List<MarketPrice> result = new ArrayList<>();
        for (InstrumentMarketDataQuery.InstrumentMarketDataInstrument instrument : instruments) {
            // This stays null whenever the instrument, its market data, class code or ticker is
            // missing, and the check below then leaves the instrument out.
            MarketPrice marketPrice = null;

            if (instrument != null) {
                InstrumentMarketDataQuery.InstrumentMarketData marketData = instrument.getMarketData();
                if (marketData != null) {
                    String classCode = instrument.getClasscode();
                    if (classCode != null) {
                        String ticker = instrument.getTicker();
                        if (ticker != null) {
                            // If the code does not resolve, the price is still built, but all
                            // three Money values are null.
                            final Currency currency = UiHelpers.findCurrency(marketData.getCurrency());
                            final InstrumentId instrumentId = new InstrumentId(ticker, classCode);
                            // A close price of null or zero gives null rather than a zero Money.
                            // For example, a close price of 0 with a known currency still yields a
                            // null closePrice.
                            final Money closePrice = currency == null ? null : (DecimalUtils.isNullOrZero(marketData.getClosePrice()) ? null : new Money(marketData.getClosePrice(), currency));

                            InstrumentMarketDataQuery.BondData2 bondData = marketData.getBondData();
                            // The face value and accrued interest each need a known currency, bond
                            // data and their own non-null value; if any of these is missing, that
                            // amount is null.
                            final Money bondFaceValue = currency == null ? null : (bondData == null || bondData.getBondFaceValue() == null ? null: new Money(bondData.getBondFaceValue(), currency));
                            final Money accruedInt = currency == null ? null : (bondData == null || bondData.getAccruedInterest() == null ? null: new Money(bondData.getAccruedInterest(), currency));

                            InstrumentMarketDataQuery.BondParams2 bondParams = instrument.getBondParams();
                            // Period.between splits the day count into years, months and days. For
                            // example, 45 days starting on the first of a 31-day month gives one
                            // month and 14 days. intValue drops any fractional part of the count.
                            final Period daysToRedemption = bondParams == null || bondParams.getDaysToRedemption() == null ? null : Period.between(today, today.plusDays(bondParams.getDaysToRedemption().intValue()));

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
