/*
 * Converts market rate data, a single "instruments" list, between JSON and
 * CurrencyMarketRateQuery.CurrencyMarketRateData. It follows the same pattern as AssetsAdapter:
 * each element goes through TickerMarketDataAdapter, wrapped as an object adapter, then a nullable
 * adapter, then a list adapter, so single elements may be null.
 */
package app.bond.json;

import app.bond.model.CurrencyMarketRateQuery;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class InstrumentsAdapter implements Adapter {

    public static final InstrumentsAdapter instance = new InstrumentsAdapter();
    public static final List<String> keys = CollectionsKt.listOf("instruments");

    @Override public final Object fromJson(
            JsonReader jsonReader,
            CustomScalarAdapters scalarAdapters
    ) throws IOException {
        List list = null;
        // Reads while selectName returns 0, the index of "instruments"; any other result stops the
        // loop, and a repeated key keeps its last value.
        while (jsonReader.selectName(keys) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(TickerMarketDataAdapter.instance, false);
            NullableAdapter nullableAdapter = new NullableAdapter<>(adapter);

            ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
            Object o;
            if ((Object) listAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            // A JSON null for the whole list is consumed and kept as null instead of reaching
            // listAdapter.
            if (jsonReader.peek() == JsonReader.Token.NULL) {
                jsonReader.nextNull();
                o = null;
            } else {
                o = listAdapter.fromJson(jsonReader, scalarAdapters);
            }

            // Elements are CurrencyInstrument objects built by TickerMarketDataAdapter, or null.
            list = (List) o;
        }

        // Built even when "instruments" never appeared, in which case the list is null.
        return new CurrencyMarketRateQuery.CurrencyMarketRateData(list);
    }

    @Override public final void toJson(
            JsonWriter jsonWriter,
            CustomScalarAdapters scalarAdapters,
            Object value
    ) throws IOException {
        CurrencyMarketRateQuery.CurrencyMarketRateData data = (CurrencyMarketRateQuery.CurrencyMarketRateData) value;
        // Written unconditionally, so a null list is emitted as "instruments": null.
        jsonWriter.name("instruments");

        ObjectAdapter adapter = new ObjectAdapter<>(TickerMarketDataAdapter.instance, false);
        NullableAdapter nullableAdapter = new NullableAdapter<>(adapter);

        ListAdapter listAdapter = new ListAdapter<>(nullableAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }

        List<CurrencyMarketRateQuery.CurrencyInstrument> it = data.getInstruments();
        if (it == null) {
            jsonWriter.nullValue();
        } else {
            listAdapter.toJson(jsonWriter, scalarAdapters, it);
        }
    }
}
