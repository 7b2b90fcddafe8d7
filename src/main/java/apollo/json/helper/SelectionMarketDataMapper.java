/*
 * Converts a GetSelectionMarketData result into SelectionMarketData, with one entry per instrument
 * in response order. For each instrument, mapResponse builds a MarketData from the price and yield
 * fields and from the optional dd and pe indicators, whose type strings go through IndicatorTypes.
 * convert only casts its argument and delegates, so both entry points give the same result.
 */
package apollo.json.helper;

import converter.Converter;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery.Dd;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery.GetSelectionMarketData;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery.Instrument;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery.Marketdata;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionMarketDataQuery.Pe;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.selection.IndicatorExtended;
import app.selection.MarketData;
import app.selection.SelectionMarketData;
import app.selection.SelectionMarketDataInstrument;

/**
 * Maps market data for a list of instruments, keeping only ticker and class code next to each
 * MarketData. It extends the raw Converter, so convert takes and returns Object.
 */
public final class SelectionMarketDataMapper extends Converter {
    /**
     * Static and stateless: instruments and each instrument's marketdata are dereferenced without
     * checks, while dd and pe may be null and then map to null.
     */
    public static SelectionMarketData mapResponse(GetSelectionMarketData getSelectionMarketData) {
        Iterable<Instrument> instruments = getSelectionMarketData.instruments;
        // The initial capacity is the instrument count when instruments is a Collection, otherwise
        // 10.
        ArrayList<SelectionMarketDataInstrument> marketDataInstruments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instruments, 10));
        for (Instrument instrument2 : instruments) {
            String ticker = instrument2.ticker;
            Marketdata marketdata = instrument2.marketdata;
            Dd dd = marketdata.dd;
            IndicatorExtended ddIndicator;
            if (dd != null) {
                ddIndicator = new IndicatorExtended(dd.name, dd.value, IndicatorTypes.findIndicatorType(dd.type), dd.period, dd.isEstimate);
            } else {
                ddIndicator = null;
            }
            Pe pe = marketdata.pe;
            IndicatorExtended peIndicator;
            if (pe != null) {
                peIndicator = new IndicatorExtended(pe.name, pe.value, IndicatorTypes.findIndicatorType(pe.type), pe.period, pe.isEstimate);
            } else {
                peIndicator = null;
            }
            MarketData marketData = new MarketData(marketdata.currentPrice, marketdata.targetPrice, marketdata.potentialGrowth, marketdata.effectiveYield, marketdata.maturityDate, marketdata.yieldDateType, marketdata.couponPercent, marketdata.offerDate, ddIndicator, peIndicator);
            // Only the ticker and class code are kept beside the MarketData; other instrument
            // fields are dropped.
            marketDataInstruments.add(new SelectionMarketDataInstrument(ticker, instrument2.classcode, marketData));
        }
        return new SelectionMarketData(marketDataInstruments);
    }

    @Override
    public final Object convert(Object input) {
        // Any input that is not a GetSelectionMarketData throws ClassCastException at this cast.
        return mapResponse((GetSelectionMarketData) input);
    }
}
