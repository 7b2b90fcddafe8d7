package app.adapters;

import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import tariff.query.TariffInfoQuery;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Converts between the JSON object with unit, valueBigDecimal and desc and
 * TariffInfoQuery.OperationValue. The single shared INSTANCE is the only one created here.
 */
public final class UnitValueDescriptionAdapter implements w6.a_2 {
    public static final UnitValueDescriptionAdapter INSTANCE = new UnitValueDescriptionAdapter();
    /**
     * A name's position in this list is the index fromJson branches on: 0 is unit, 1 is
     * valueBigDecimal, 2 is desc. Reordering the list without changing the branches would put
     * values into the wrong fields.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"unit", "valueBigDecimal", "desc"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.g_2 scalarAdapters) throws IOException {
        // A key that never appears leaves its field null in the result. A key seen twice keeps its
        // last value.
        String unit = null;
        BigDecimal valueBigDecimal = null;
        String desc = null;
        while (true) {
            int index = jsonReader.X0(RESPONSE_NAMES);
            if (index == 0) {
                unit = w6.b_2.a.fromJson(jsonReader, scalarAdapters);
            } else if (index == 1) {
                // Nullable read: an already nullable adapter is rejected, a null token yields null.
                w6.a_2 decimalAdapter = BigDecimalAdapter.INSTANCE;
                if (decimalAdapter instanceof w6.o_2) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.j();
                    valueBigDecimal = null;
                } else {
                    valueBigDecimal = (BigDecimal) decimalAdapter.fromJson(jsonReader, scalarAdapters);
                }
            } else if (index == 2) {
                desc = w6.b_2.e.fromJson(jsonReader, scalarAdapters);
            } else {
                // Any index other than 0, 1 or 2 ends the loop and builds the value.
                return new TariffInfoQuery.OperationValue(unit, valueBigDecimal, desc);
            }
        }
    }

    /**
     * Writes only the three name/value pairs, always in this order. No object start or end is
     * written here.
     */
    @Override
    public final void toJson(a7.d_2 jsonWriter, com.apollographql.apollo3.api.g_2 scalarAdapters, Object value) throws IOException {
        // A value of any other type fails here with ClassCastException.
        TariffInfoQuery.OperationValue operationValue = (TariffInfoQuery.OperationValue) value;
        jsonWriter.name("unit");
        w6.b_2.a.toJson(jsonWriter, scalarAdapters, operationValue.unit);
        jsonWriter.name("valueBigDecimal");
        w6.a_2 decimalAdapter = BigDecimalAdapter.INSTANCE;
        if (decimalAdapter instanceof w6.o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal valueBigDecimal = operationValue.valueBigDecimal;
        if (valueBigDecimal == null) {
            jsonWriter.nullValue();
        } else {
            decimalAdapter.toJson(jsonWriter, scalarAdapters, valueBigDecimal);
        }
        jsonWriter.name("desc");
        w6.b_2.e.toJson(jsonWriter, scalarAdapters, operationValue.desc);
    }
}
