/*
 * Converts one TariffInfoQuery.OperationValue to and from a JSON object holding a unit, a decimal
 * value and a description. fromJson takes names through selectName against RESPONSE_NAMES, and
 * builds the result when an index outside 0 to 2 is returned. unit is read with the non-nullable
 * StringAdapter. valueBigDecimal goes through BigDecimalAdapter behind an explicit null check, and
 * desc uses NullableStringAdapter. toJson writes the three names in the same order with the same
 * null handling.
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

public final class UnitValueDescriptionAdapter implements Adapter {
    /**
     * Stateless instance that every caller shares.
     */
    public static final UnitValueDescriptionAdapter INSTANCE = new UnitValueDescriptionAdapter();
    /**
     * Position 0 is unit, 1 is valueBigDecimal and 2 is desc. The branches in both methods follow
     * this order.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"unit", "valueBigDecimal", "desc"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Names absent from the JSON leave their field null. A repeated name overwrites the
        // earlier value.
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
                // The peek comes before the read, so BigDecimalAdapter only ever sees a non-null
                // token.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    valueBigDecimal = null;
                } else {
                    valueBigDecimal = (BigDecimal) decimalAdapter.fromJson(jsonReader, scalarAdapters);
                }
            } else if (index == 2) {
                // desc uses the nullable string adapter, unlike unit, so only desc is read in a
                // way that accepts a JSON null.
                desc = Adapters.NullableStringAdapter.fromJson(jsonReader, scalarAdapters);
            } else {
                // Only exit from the loop. Any index other than 0, 1 or 2 ends the object and
                // returns what has been collected so far.
                return new TariffInfoQuery.OperationValue(unit, valueBigDecimal, desc);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        TariffInfoQuery.OperationValue operationValue = (TariffInfoQuery.OperationValue) value;
        // Writes bare name and value pairs without object braces, so the caller must open and
        // close the object.
        jsonWriter.name("unit");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, operationValue.getUnit());
        jsonWriter.name("valueBigDecimal");
        Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
        if (decimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal valueBigDecimal = operationValue.getValueBigDecimal();
        // A null value is written as a JSON null instead of being handed to BigDecimalAdapter,
        // which matches the peek check on the read side.
        if (valueBigDecimal == null) {
            jsonWriter.nullValue();
        } else {
            decimalAdapter.toJson(jsonWriter, scalarAdapters, valueBigDecimal);
        }
        jsonWriter.name("desc");
        // Writes a JSON null when desc is null, through the nullable string adapter.
        Adapters.NullableStringAdapter.toJson(jsonWriter, scalarAdapters, operationValue.getDesc());
    }
}
