package app.instrument.convert;

import app.currency3.UiHelpers;
import app.format3.PathResolver;
import app.instrument4.MarketData;
import converter.Converter;
import inv.feature.instrument.data.impl.data.MarketDataQuery;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps market-data results to MarketData. Only entries that have market data, a ticker and a class
 * code are kept.
 */
public final class HoldingsMapper extends Converter<MarketDataQuery.Data, List<? extends MarketData>> {
    
    public final PathResolver decoder;
    
    public HoldingsMapper(PathResolver decoder) {
        this.decoder = decoder;
    }
    
    @Override
    public final List<MarketData> convert(MarketDataQuery.Data entity) {
        final List<MarketDataQuery.Instruments> instruments = entity.instruments;
        // A missing list yields an empty result, never null.
        if (instruments == null) return CollectionsKt.emptyList();
        
        final List<MarketData> result = new ArrayList<>();
        for (MarketDataQuery.Instruments instrument : instruments) {
            if (instrument != null) {
                MarketDataQuery.MarketData itMarketData;
                MarketData value = null;
                
                // itMarketData is assigned inside the condition and checked first, so ticker and
                // class code are tested only when market data exists.
                if ((itMarketData = instrument.marketData) != null
                        && instrument.ticker != null
                        && instrument.classcode != null) {
                    Currency currency = UiHelpers.findCurrency(itMarketData.currency);
                    // The redemption Period is counted from today, so its month and day split
                    // depends on the current date.
                    LocalDate now = LocalDate.now();
                    // Class code comes before ticker here, the reverse of InstrumentId, and
                    // swapping them still compiles because both are strings. A missing bid, offer,
                    // price, face value or yield becomes BigDecimal.ZERO, so a real zero looks the
                    // same as an absent value. With no small logo URL, resolve receives an empty
                    // string.
                    value = new MarketData(
                            instrument.classcode,
                            instrument.ticker,
                            instrument.exchange != null ? instrument.exchange : "",
                            instrument.mainTypeName != null ? instrument.mainTypeName : "",
                            instrument.typeName != null ? instrument.typeName : "",
                            instrument.name != null ? instrument.name : "",
                            instrument.asset != null ? instrument.asset : "",
                            instrument.bondParams != null && instrument.bondParams.daysToRedemption != null
                                    ? Period.between(now, now.plusDays(instrument.bondParams.daysToRedemption.intValue()))
                                    : null,
                            instrument.bondParams != null && instrument.bondParams.couponType != null ? instrument.bondParams.couponType : "",
                            itMarketData.bid != null ? itMarketData.bid : BigDecimal.ZERO,
                            itMarketData.offer != null ? itMarketData.offer : BigDecimal.ZERO,
                            itMarketData.lastPrice != null ? itMarketData.lastPrice : BigDecimal.ZERO,
                            itMarketData.closePrice != null ? itMarketData.closePrice : BigDecimal.ZERO,
                            currency,
                            itMarketData.bondData != null && itMarketData.bondData.bondFaceValue != null ? itMarketData.bondData.bondFaceValue : BigDecimal.ZERO,
                            itMarketData.bondData != null && itMarketData.bondData.yieldPcnt != null ? itMarketData.bondData.yieldPcnt : BigDecimal.ZERO,
                            itMarketData.bondData != null && itMarketData.bondData.yieldToOfferPcnt != null ? itMarketData.bondData.yieldToOfferPcnt : BigDecimal.ZERO,
                            decoder.resolve(instrument.companyData != null && instrument.companyData.logoUrlSmall != null
                                    ? instrument.companyData.logoUrlSmall
                                    : ""
                            ),
                            instrument.companyData != null && instrument.companyData.basicName != null ? instrument.companyData.basicName : "",
                            instrument.companyData != null && instrument.companyData.officialName != null ? instrument.companyData.officialName : "",
                            instrument.companyData != null && instrument.companyData.sectorName != null ? instrument.companyData.sectorName : "",
                            instrument.companyData != null && instrument.companyData.ruCountryName != null ? instrument.companyData.ruCountryName : "",
                            instrument.isQualified,
                            instrument.surveyCode != null ? instrument.surveyCode : ""
                    );
                }
                if (value != null) result.add(value);
            }
        }
        return result;
    }
    
}
