/*
 * Converts one currency instrument, with "ticker" and "marketData", between JSON and
 * CurrencyMarketRateQuery.CurrencyInstrument. The ticker is an optional string read through
 * Adapters.NullableStringAdapter; marketData is a nested object passed to PricesAdapter through an
 * object adapter, with a JSON null consumed first. InstrumentsAdapter uses this adapter for each
 * element of its "instruments" list.
 */
package app.bond.json;

import app.bond.model.CurrencyMarketRateQuery;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class TickerMarketDataAdapter implements Adapter {

    public static final TickerMarketDataAdapter instance = new TickerMarketDataAdapter();
    /**
     * selectName indices: 0 is ticker, 1 is marketData.
     */
    public static final List<String> keys = CollectionsKt.listOf(new String[] { "ticker", "marketData" });

    @Override public final Object fromJson(
            JsonReader jsonReader,
            CustomScalarAdapters scalarAdapters
    ) throws IOException {
        String ticker = null;
        CurrencyMarketRateQuery.CurrencyMarketData marketData = null;
        // Loops until selectName returns something other than 0 or 1, then returns the instrument
        // with the fields read so far; a missing field stays null.
        while (true) {
            int index = jsonReader.selectName(keys);

            if (index != 0) {
                if (index != 1) {
                    return new CurrencyMarketRateQuery.CurrencyInstrument(ticker, marketData);
                }

                ObjectAdapter adapter = new ObjectAdapter<>(PricesAdapter.instance, false);
                Object o;
                if ((Object) adapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
                // A null marketData is consumed here so PricesAdapter is only given an object.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    o = null;
                } else {
                    o = adapter.fromJson(jsonReader, scalarAdapters);
                }

                // The cast requires PricesAdapter to produce a CurrencyMarketData; any other type
                // throws ClassCastException.
                marketData = (CurrencyMarketRateQuery.CurrencyMarketData) o;
                continue;
            }

            NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
            ticker = nullableStringAdapter.fromJson(jsonReader, scalarAdapters);
        }
    }

    @Override public final void toJson(
            JsonWriter jsonWriter,
            CustomScalarAdapters scalarAdapters,
            Object value
    ) throws IOException {
        CurrencyMarketRateQuery.CurrencyInstrument currencyInstrument = (CurrencyMarketRateQuery.CurrencyInstrument) value;
        // Both fields are written in key order; a null ticker or marketData becomes JSON null.
        jsonWriter.name("ticker");
        Adapters.NullableStringAdapter.toJson(jsonWriter, scalarAdapters, currencyInstrument.getTicker());
        jsonWriter.name("marketData");
        // marketData goes back through PricesAdapter, the same adapter used for reading.
        ObjectAdapter adapter = new ObjectAdapter<>(PricesAdapter.instance, false);

        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }

        CurrencyMarketRateQuery.CurrencyMarketData it = currencyInstrument.getMarketData();
        if (it == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, scalarAdapters, it);
        }
    }
}
