/*
 * Translates a dividend entry holding payStock, dividendCurrency and listDividendDate between JSON
 * and InstrumentStaticDataQuery.DividendDatum. fromJson reads the three names in any order and
 * builds the record once an index outside the list comes back. It keeps the last value for a
 * repeated name and null for an absent one. toJson writes the fields in fieldNames order. payStock
 * goes through BigDecimalAdapter with inline null handling, while both strings use
 * NullableStringAdapter.
 */
package app.bond.json;

import app.bond.model.InstrumentStaticDataQuery;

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

public final class DividendAdapter implements Adapter {
    public static final DividendAdapter instance = new DividendAdapter();
    /**
     * Positions 0, 1 and 2 select payStock, dividendCurrency and listDividendDate in fromJson.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"payStock", "dividendCurrency", "listDividendDate"});

    @Override // apollo.json.adapter.Adapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String dividendCurrency = null;
        String listDividendDate = null;
        BigDecimal bigDecimal = null;
        while (true) {
            int index = reader.selectName(fieldNames);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // The constructor takes the amount last, unlike fieldNames, where payStock
                        // comes first. For example, payStock 5 and dividendCurrency USD with no
                        // listDividendDate produce DividendDatum(USD, null, 5).
                        return new InstrumentStaticDataQuery.DividendDatum(dividendCurrency, listDividendDate, bigDecimal);
                    }
                    listDividendDate = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                } else {
                    dividendCurrency = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
                // reading a field of Adapters initializes that class
                Adapter unused = Adapters.StringAdapter;
                if (!(jsonAdapter instanceof NullableAdapter)) {
                    // A JSON null for payStock is consumed and stored as null, so
                    // BigDecimalAdapter is called only for a non-null token.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        bigDecimal = null;
                    } else {
                        bigDecimal = (BigDecimal) jsonAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override // apollo.json.adapter.Adapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InstrumentStaticDataQuery.DividendDatum value = (InstrumentStaticDataQuery.DividendDatum) obj;
        writer.name("payStock");
        Adapter jsonAdapter = BigDecimalAdapter.INSTANCE;
        Adapter unused = Adapters.StringAdapter;
        if (!(jsonAdapter instanceof NullableAdapter)) {
            BigDecimal bigDecimal = value.getPayStock();
            if (bigDecimal == null) {
                writer.nullValue();
            } else {
                jsonAdapter.toJson(writer, customScalarAdapters, bigDecimal);
            }
            writer.name("dividendCurrency");
            // One string adapter instance serves both remaining fields and writes a null value as
            // JSON null.
            NullableAdapter<String> stringAdapter = Adapters.NullableStringAdapter;
            stringAdapter.toJson(writer, customScalarAdapters, value.getDividendCurrency());
            writer.name("listDividendDate");
            stringAdapter.toJson(writer, customScalarAdapters, value.getListDividendDate());
            return;
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
