/*
 * Converts one JSON object with the keys unit, valueBigDecimal and desc into a
 * TariffInfoQuery.MaxVolume, and back. fromJson reads names in the order FIELD_NAMES gives them,
 * and it returns once a name falls outside that list. toJson writes the three keys in a fixed
 * order. Neither method handles the object's braces, so callers wrap INSTANCE in ObjectAdapter, as
 * TariffRateAdapter does for its maxVolume key.
 */
package app.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.network.data.adapter.BigDecimalAdapter;

import tariff.query.TariffInfoQuery;


import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MaxVolumeAdapter implements Adapter {
    /**
     * The class keeps no state, so the single shared instance serves every caller.
     */
    public static final MaxVolumeAdapter INSTANCE = new MaxVolumeAdapter();
    /**
     * The switch in fromJson uses positions 0, 1 and 2 of this list. Reordering the names without
     * changing the cases would put values into the wrong fields.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"unit", "valueBigDecimal", "desc"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Locals start null, so an absent key gives a null component, and for a repeated key the
        // last value wins. For example, {"valueBigDecimal":null,"unit":"t"} yields MaxVolume("t",
        // null, null).
        String unit = null;
        BigDecimal valueBigDecimal = null;
        String desc = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0 -> {
                    Adapter stringAdapter = Adapters.StringAdapter;
                    unit = reader.nextString();
                }
                case 1 -> {
                    Adapter adapter = BigDecimalAdapter.INSTANCE;
                    Adapter stringAdapter = Adapters.StringAdapter;
                    // This throws IllegalStateException if BigDecimalAdapter already handles null
                    // itself, since the branch below does that job.
                    if (adapter instanceof NullableAdapter)
                        throw new IllegalStateException("The adapter is already nullable".toString());
                    // A JSON null is consumed and stored as null rather than passed to
                    // BigDecimalAdapter.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        valueBigDecimal = null;
                    } else {
                        valueBigDecimal = (BigDecimal) adapter.fromJson(reader, customScalarAdapters);
                    }
                }
                case 2 -> desc = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                // Any index outside 0 to 2 ends the read and returns the object built from the
                // fields collected so far.
                default -> {
                    return new TariffInfoQuery.MaxVolume(unit, valueBigDecimal, desc);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        TariffInfoQuery.MaxVolume maxVolume = (TariffInfoQuery.MaxVolume) value;
        // Output follows FIELD_NAMES order. unit is written through StringAdapter without a null
        // branch.
        writer.name("unit");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, maxVolume.getUnit());
        writer.name("valueBigDecimal");
        Adapter mBigDecimalAdapter = BigDecimalAdapter.INSTANCE;
        if (mBigDecimalAdapter instanceof NullableAdapter)
            throw new IllegalStateException("The adapter is already nullable".toString());
        // A null amount is written as an explicit JSON null rather than left out, so the key
        // always appears.
        if (maxVolume.getValueBigDecimal() == null) {
            writer.nullValue();
        } else {
            mBigDecimalAdapter.toJson(writer, customScalarAdapters, maxVolume.getValueBigDecimal());
        }
        writer.name("desc");
        // desc is written through Adapters.NullableStringAdapter with no local null branch.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, maxVolume.getDesc());
    }
}
