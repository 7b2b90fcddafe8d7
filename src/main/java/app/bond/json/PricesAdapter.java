/*
 * Turns a currency's market data, a lastPrice and a closePrice, into
 * CurrencyMarketRateQuery.CurrencyMarketData and back. Both values go through BigDecimalAdapter. A
 * JSON null is consumed by nextNull and kept as a null field rather than passed to the adapter.
 * fromJson reads the names in any order and keeps the last value of a repeated name. toJson writes
 * lastPrice then closePrice, writing JSON null for either one that is null.
 */
package app.bond.json;

import app.bond.model.CurrencyMarketRateQuery;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;

import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PricesAdapter implements Adapter {
    public static final PricesAdapter instance = new PricesAdapter();
    /**
     * Index 0 selects lastPrice and index 1 selects closePrice. Swapping entries here without
     * swapping the branches would store each price in the other field.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("lastPrice", "closePrice");

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BigDecimal lastPrice = null;
        BigDecimal closePrice = null;
        while (true) {
            int index = reader.selectName(fieldNames);
            JsonReader.Token token = JsonReader.Token.NULL;
            if (index != 0) {
                // Any index other than 0 or 1 ends the object. Example: closePrice 74.2 followed
                // by a null lastPrice gives CurrencyMarketData(null, 74.2).
                if (index != 1) {
                    return new CurrencyMarketRateQuery.CurrencyMarketData(lastPrice, closePrice);
                }
                Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
                // reading a field of Adapters initializes that class
                Adapter unused = Adapters.StringAdapter;
                // The null path is taken only with a bare BigDecimalAdapter. If the adapter were a
                // NullableAdapter, this throws IllegalStateException.
                if (!(jsonAdapter instanceof NullableAdapter)) {
                    if (reader.peek() == token) {
                        reader.nextNull();
                        closePrice = null;
                    } else {
                        closePrice = (BigDecimal) jsonAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            } else {
                Adapter priceAdapter = BigDecimalAdapter.INSTANCE;
                Adapter unused = Adapters.StringAdapter;
                if (!(priceAdapter instanceof NullableAdapter)) {
                    // Peeking before reading keeps BigDecimalAdapter from being handed a null
                    // token.
                    if (reader.peek() == token) {
                        reader.nextNull();
                        lastPrice = null;
                    } else {
                        lastPrice = (BigDecimal) priceAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        CurrencyMarketRateQuery.CurrencyMarketData value = (CurrencyMarketRateQuery.CurrencyMarketData) obj;
        writer.name("lastPrice");
        Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
        Adapter unused = Adapters.StringAdapter;
        if (!(jsonAdapter instanceof NullableAdapter)) {
            BigDecimal bigDecimal = value.getLastPrice();
            // A null lastPrice still needs a value after the name just written, so JSON null is
            // written.
            if (bigDecimal == null) {
                writer.nullValue();
            } else {
                jsonAdapter.toJson(writer, customScalarAdapters, bigDecimal);
            }
            writer.name("closePrice");
            if (!(jsonAdapter instanceof NullableAdapter)) {
                BigDecimal closePrice = value.getClosePrice();
                if (closePrice == null) {
                    writer.nullValue();
                    return;
                } else {
                    jsonAdapter.toJson(writer, customScalarAdapters, closePrice);
                    return;
                }
            }
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
