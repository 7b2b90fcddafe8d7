/*
 * Maps TariffInfoQuery.PeriodValue to and from a JSON object with a unit string, a nullable
 * decimal and a nullable description. fromJson dispatches on the index that selectName returns for
 * RESPONSE_NAMES, and it builds the value when an index outside 0 to 2 appears. The decimal is
 * passed to BigDecimalAdapter only when the next token is not null. toJson writes unit,
 * valueBigDecimal and desc in that order, writing null directly for a missing decimal.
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

public final class UnitValueDescriptionPriceAdapter implements Adapter {
    /**
     * Every caller shares this single stateless instance.
     */
    public static final UnitValueDescriptionPriceAdapter INSTANCE = new UnitValueDescriptionPriceAdapter();
    /**
     * Positions 0 to 2 are unit, valueBigDecimal and desc. Both methods follow this order.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"unit", "valueBigDecimal", "desc"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters) throws IOException {
        // Missing names leave their field null, and a repeated name replaces the earlier value.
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
                // The null check comes before the read, so BigDecimalAdapter only ever sees a
                // non-null token.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    valueBigDecimal = null;
                } else {
                    valueBigDecimal = (BigDecimal) decimalAdapter.fromJson(jsonReader, scalarAdapters);
                }
            } else if (index == 2) {
                // Only desc, not unit, is read with a nullable string adapter.
                desc = Adapters.NullableStringAdapter.fromJson(jsonReader, scalarAdapters);
            } else {
                // Only exit from the loop. Any index other than 0, 1 or 2 returns the value built
                // so far.
                return new TariffInfoQuery.PeriodValue(unit, valueBigDecimal, desc);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters scalarAdapters, Object value) throws IOException {
        TariffInfoQuery.PeriodValue periodValue = (TariffInfoQuery.PeriodValue) value;
        // No object braces are written, so the caller must already have opened the object.
        jsonWriter.name("unit");
        Adapters.StringAdapter.toJson(jsonWriter, scalarAdapters, periodValue.getUnit());
        jsonWriter.name("valueBigDecimal");
        Adapter decimalAdapter = BigDecimalAdapter.INSTANCE;
        if (decimalAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        BigDecimal valueBigDecimal = periodValue.getValueBigDecimal();
        // A null decimal is written as a JSON null, which keeps the output readable by the peek
        // check in fromJson.
        if (valueBigDecimal == null) {
            jsonWriter.nullValue();
        } else {
            decimalAdapter.toJson(jsonWriter, scalarAdapters, valueBigDecimal);
        }
        jsonWriter.name("desc");
        // Writes a JSON null when desc is null.
        Adapters.NullableStringAdapter.toJson(jsonWriter, scalarAdapters, periodValue.getDesc());
    }
}
