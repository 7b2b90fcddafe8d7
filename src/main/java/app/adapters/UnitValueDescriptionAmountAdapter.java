/*
 * Converts a TariffInfoQuery.RateValue to and from a JSON object with unit, valueBigDecimal and
 * desc. fromJson fills one local per index from selectName and returns once an index outside 0 to
 * 2 comes back. unit is read as a non-nullable string. valueBigDecimal goes through
 * BigDecimalAdapter only when the next token is not null, and desc may be null. toJson writes the
 * same names in the same order, with a null decimal written as a JSON null.
 */
package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import tariff.query.TariffInfoQuery;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class UnitValueDescriptionAmountAdapter implements Adapter {
    /**
     * Shared instance that holds no state.
     */
    public static final UnitValueDescriptionAmountAdapter INSTANCE = new UnitValueDescriptionAmountAdapter();
    /**
     * Index 0 is unit, 1 is valueBigDecimal and 2 is desc. Both methods depend on this order.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"unit", "valueBigDecimal", "desc"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Fields start as null, so absent names stay null in the result. For a duplicated name the
        // last value is kept.
        String unit = null;
        BigDecimal valueBigDecimal = null;
        String desc = null;
        while (true) {
            int index = jsonReader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                unit = Adapters.StringAdapter.fromJson(jsonReader, scalarAdapters);
            } else if (index == 1) {
                // Nullable read: an already nullable adapter is rejected, a null token yields null.
                Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
                if (decimalAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // The null token is consumed here, so BigDecimalAdapter is never called on a JSON
                // null.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    valueBigDecimal = null;
                } else {
                    valueBigDecimal = (BigDecimal) decimalAdapter.fromJson(jsonReader, scalarAdapters);
                }
            } else if (index == 2) {
                // Unlike unit, desc goes through the nullable string adapter and so accepts a JSON
                // null.
                desc = Adapters.NullableStringAdapter.fromJson(jsonReader, scalarAdapters);
            } else {
                // The only return. Any result outside 0 to 2 finishes the object with whatever has
                // been read.
                return new TariffInfoQuery.RateValue(unit, valueBigDecimal, desc);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        TariffInfoQuery.RateValue rateValue = (TariffInfoQuery.RateValue) value;
        // Only name and value pairs are written here. The enclosing braces come from the caller.
        jsonWriter.name("unit");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, rateValue.getUnit());
        jsonWriter.name("valueBigDecimal");
        Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
        if (decimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal valueBigDecimal = rateValue.getValueBigDecimal();
        // A null value becomes a JSON null and never reaches BigDecimalAdapter, which mirrors the
        // null check in fromJson.
        if (valueBigDecimal == null) {
            jsonWriter.nullValue();
        } else {
            decimalAdapter.toJson(jsonWriter, scalarAdapters, valueBigDecimal);
        }
        jsonWriter.name("desc");
        // Emits a JSON null for a null desc.
        Adapters.NullableStringAdapter.toJson(jsonWriter, scalarAdapters, rateValue.getDesc());
    }
}
