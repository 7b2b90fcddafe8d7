/*
 * Converts a market-data query response into a list of MarketData values, one for each instrument
 * that has a market-data block, a ticker and a class code. The single convert method walks the
 * response's instrument list in order, skips null entries and entries missing any of those three,
 * and fills every other field with a fallback: empty strings for text, BigDecimal.ZERO for prices
 * and bond figures, and null for the redemption period. The injected PathResolver turns the small
 * company logo path into the value stored on each result. Output order follows input order.
 */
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

public final class HoldingsMapper extends Converter<MarketDataQuery.Data, List<? extends MarketData>> {
    
    /**
     * Used only to resolve the company logo path; it is called for every kept instrument, with an
     * empty string when the response carries no logo.
     */
    public final PathResolver decoder;
    
    public HoldingsMapper(PathResolver decoder) {
        this.decoder = decoder;
    }
    
    @Override
    public final List<MarketData> convert(MarketDataQuery.Data entity) {
        final List<MarketDataQuery.Instrument> instruments = entity.getInstruments();
        // A null instrument list yields an empty list rather than null, so callers can iterate the
        // result without a null check.
        if (instruments == null) return CollectionsKt.emptyList();
        
        final List<MarketData> result = new ArrayList<>();
        for (MarketDataQuery.Instrument instrument : instruments) {
            if (instrument != null) {
                MarketDataQuery.MarketData itMarketData;
                // Stays null unless all three required fields are present, so the add below
                // silently drops incomplete instruments instead of failing the whole conversion.
                MarketData value = null;
                
                if ((itMarketData = instrument.getMarketData()) != null
                        && instrument.getTicker() != null
                        && instrument.getClasscode() != null) {
                    // The currency is looked up once per instrument from the market-data block;
                    // the result for an unrecognised code depends on UiHelpers.findCurrency.
                    Currency currency = UiHelpers.findCurrency(itMarketData.getCurrency());
                    // Today's date anchors the redemption period. The day count is added to it,
                    // and Period.between splits the span into years, months and days, so the same
                    // count can give a slightly different Period on different days because month
                    // lengths vary.
                    LocalDate now = LocalDate.now();
                    // Arguments are positional, so their order must match the MarketData
                    // constructor exactly. A fractional days-to-redemption value is truncated by
                    // intValue.
                    value = new MarketData(
                            instrument.getClasscode(),
                            instrument.getTicker(),
                            instrument.getExchange() != null ? instrument.getExchange() : "",
                            instrument.getMainTypeName() != null ? instrument.getMainTypeName() : "",
                            instrument.getTypeName() != null ? instrument.getTypeName() : "",
                            instrument.getName() != null ? instrument.getName() : "",
                            instrument.getAsset() != null ? instrument.getAsset() : "",
                            instrument.getBondParams() != null && instrument.getBondParams().getDaysToRedemption() != null
                                    ? Period.between(now, now.plusDays(instrument.getBondParams().getDaysToRedemption().intValue()))
                                    : null,
                            instrument.getBondParams() != null && instrument.getBondParams().getCouponType() != null ? instrument.getBondParams().getCouponType() : "",
                            itMarketData.getBid() != null ? itMarketData.getBid() : BigDecimal.ZERO,
                            itMarketData.getOffer() != null ? itMarketData.getOffer() : BigDecimal.ZERO,
                            itMarketData.getLastPrice() != null ? itMarketData.getLastPrice() : BigDecimal.ZERO,
                            itMarketData.getClosePrice() != null ? itMarketData.getClosePrice() : BigDecimal.ZERO,
                            currency,
                            itMarketData.getBondData() != null && itMarketData.getBondData().getBondFaceValue() != null ? itMarketData.getBondData().getBondFaceValue() : BigDecimal.ZERO,
                            itMarketData.getBondData() != null && itMarketData.getBondData().getYieldPcnt() != null ? itMarketData.getBondData().getYieldPcnt() : BigDecimal.ZERO,
                            itMarketData.getBondData() != null && itMarketData.getBondData().getYieldToOfferPcnt() != null ? itMarketData.getBondData().getYieldToOfferPcnt() : BigDecimal.ZERO,
                            decoder.resolve(instrument.getCompanyData() != null && instrument.getCompanyData().getLogoUrlSmall() != null
                                    ? instrument.getCompanyData().getLogoUrlSmall()
                                    : ""
                            ),
                            instrument.getCompanyData() != null && instrument.getCompanyData().getBasicName() != null ? instrument.getCompanyData().getBasicName() : "",
                            instrument.getCompanyData() != null && instrument.getCompanyData().getOfficialName() != null ? instrument.getCompanyData().getOfficialName() : "",
                            instrument.getCompanyData() != null && instrument.getCompanyData().getSectorName() != null ? instrument.getCompanyData().getSectorName() : "",
                            instrument.getCompanyData() != null && instrument.getCompanyData().getRuCountryName() != null ? instrument.getCompanyData().getRuCountryName() : "",
                            instrument.isQualified(),
                            instrument.getSurveyCode() != null ? instrument.getSurveyCode() : ""
                    );
                }
                if (value != null) result.add(value);
            }
        }
        return result;
    }
    
}
