/*
 * Maps the JSON object that holds a rate and its optional bounds, under the keys value, minValue
 * and maxValue, to a TariffInfoQuery.TariffRate, and back. The value object is handled by
 * UnitValueDescriptionAmountAdapter, and the bounds by MinValueAdapter and MaxValueAdapter. Each
 * of these is wrapped in ObjectAdapter, which deals with the nested braces around the delegate's
 * fields. TariffRateAdapter in turn wraps this class for its tariffRate key.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import tariff.query.TariffInfoQuery;


import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PriceRangeAdapter implements Adapter {
    public static final PriceRangeAdapter INSTANCE = new PriceRangeAdapter();
    /**
     * Positions 0, 1 and 2 are the switch cases in fromJson, so this order and the cases must
     * change together.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"value", "minValue", "maxValue"});


    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Locals start null, so absent keys give null components, and a repeated key keeps its
        // last value. For {"value":{...}} only rateValue is set, and both bounds stay null.
        TariffInfoQuery.RateValue rateValue = null;
        TariffInfoQuery.MinValue minValue = null;
        TariffInfoQuery.MaxValue maxValue = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                // value has no null branch, unlike the two bounds, so its token goes straight to
                // the wrapped UnitValueDescriptionAmountAdapter.
                case 0 -> rateValue = (TariffInfoQuery.RateValue) new ObjectAdapter<>(UnitValueDescriptionAmountAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                case 1 -> {
                    // A new ObjectAdapter is built each time this key is read. The false argument
                    // selects its unbuffered mode.
                    ObjectAdapter minValueAdapter = new ObjectAdapter<>(MinValueAdapter.INSTANCE, false);
                    // This throws IllegalStateException if the wrapper is already nullable,
                    // because the explicit null check below would then be doubled.
                    if ((Object) minValueAdapter instanceof NullableAdapter)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    // A JSON null for minValue is consumed and kept as null, so MinValueAdapter
                    // only receives non-null tokens.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        minValue = null;
                    } else {
                        minValue = (TariffInfoQuery.MinValue) minValueAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                case 2 -> {
                    ObjectAdapter maxValueAdapter = new ObjectAdapter<>(MaxValueAdapter.INSTANCE, false);
                    // The same guard and null handling apply to the upper bound.
                    if ((Object) maxValueAdapter instanceof NullableAdapter)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        maxValue = null;
                    } else {
                        maxValue = (TariffInfoQuery.MaxValue) maxValueAdapter.fromJson(reader, customScalarAdapters);
                    }
                }
                // Any index outside 0 to 2 ends the read and returns the TariffRate built from
                // what was collected.
                default -> {
                    return new TariffInfoQuery.TariffRate(rateValue, minValue, maxValue);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Keys are written in FIELD_NAMES order, and each nested object goes through the same kind
        // of ObjectAdapter wrapper used for reading.
        TariffInfoQuery.TariffRate tariffRate = (TariffInfoQuery.TariffRate) value;
        writer.name("value");
        // value is written without a null check. The two bounds below write an explicit JSON
        // null when absent, so their keys are always written.
        new ObjectAdapter<>(UnitValueDescriptionAmountAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, tariffRate.getValue());
        writer.name("minValue");
        ObjectAdapter minValueAdapter = new ObjectAdapter<>(MinValueAdapter.INSTANCE, false);
        if ((Object) minValueAdapter instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // A null lower bound is written as JSON null, and the maxValue branch below does the same
        // for the upper bound.
        if (tariffRate.getMinValue() == null) {
            writer.nullValue();
        } else {
            minValueAdapter.toJson(writer, customScalarAdapters, tariffRate.getMinValue());
        }
        writer.name("maxValue");
        ObjectAdapter maxValueAdapter = new ObjectAdapter<>(MaxValueAdapter.INSTANCE, false);
        if ((Object) maxValueAdapter instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        if (tariffRate.getMaxValue() == null) {
            writer.nullValue();
        } else {
            maxValueAdapter.toJson(writer, customScalarAdapters, tariffRate.getMaxValue());
        }
    }
}
