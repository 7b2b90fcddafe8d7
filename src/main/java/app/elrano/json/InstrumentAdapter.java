/*
 * Reads and writes one entry of FinancialIndicatorsAdapter's "instruments" list. The entry has
 * three string keys: the first is read as a plain string and the other two allow null. fromJson
 * fills locals by FIELD_NAMES index and builds the Instrument. toJson writes the keys back in the
 * same order, inside the object that the wrapping ObjectAdapter opens.
 */
package app.elrano.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InstrumentAdapter implements Adapter {
    public static final InstrumentAdapter INSTANCE = new InstrumentAdapter();

    /**
     * List order gives "isin" 0, "recommendation" 1 and "targetPrice" 2, matching the case
     * numbers.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Locals start null and stay null when their key is absent. A repeated key keeps its last
        // value.
        String isin = null;
        String recommendation = null;
        String targetPrice = null;
        label:
        while (true) {
            // Any index outside 0..2, including -1 at the object's end, leaves the loop.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // isin is read with nextString directly. recommendation and targetPrice go
                    // through Adapters.NullableStringAdapter, which toJson also uses for them.
                    isin = reader.nextString();
                    break;
                case 1:
                    recommendation = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    // targetPrice is kept as a string, so no number parsing happens here.
                    targetPrice = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                default:
                    break label;
            }
        }
        return new FinancialIndicatorQuery.Instrument(isin, recommendation, targetPrice);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        FinancialIndicatorQuery.Instrument instrument = (FinancialIndicatorQuery.Instrument) value;
        writer.name("isin");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, instrument.isin);
        writer.name("recommendation");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.recommendation);
        writer.name("targetPrice");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, instrument.targetPrice);
    }

    static {
        List<String> listOf = CollectionsKt.listOf(new String[]{"isin", "recommendation", "targetPrice"});
        FIELD_NAMES = listOf;
    }
}
