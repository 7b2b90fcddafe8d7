/*
 * Maps the top-level data of the financial-indicator query: one nullable "getFinancialIndicators"
 * key. That key is read and written through FinancialIndicatorsAdapter inside an ObjectAdapter,
 * and the result is wrapped in FinancialIndicatorQuery.Data. This adapter starts the chain that
 * reaches ScreenSectionAdapter, AnalystAdapter, InstrumentAdapter and IndicatorAdapter. Each of
 * those relies on the ObjectAdapter one level up to open and close its object.
 */
package app.elrano.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.elrano.impl.data.FinancialIndicatorQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GetFinancialIndicatorsAdapter implements Adapter {
    public static final GetFinancialIndicatorsAdapter INSTANCE = new GetFinancialIndicatorsAdapter();

    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Stays null if the key is missing or JSON null. A repeated key keeps the last object
        // read.
        FinancialIndicatorQuery.GetFinancialIndicators getFinancialIndicators = null;
        while (true) {
            // Index 0 is the only handled key. Any other result, including -1 at the object's end,
            // stops the loop.
            if (reader.selectName(FIELD_NAMES) != 0) {
                break;
            } else {
                ObjectAdapter objectAdapter = new ObjectAdapter<>(FinancialIndicatorsAdapter.INSTANCE, false);
                // Nullable wrapping written out: a JSON null is skipped and read as null
                if ((Object) objectAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                Object result;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    result = null;
                } else {
                    result = objectAdapter.fromJson(reader, customScalarAdapters);
                }
                getFinancialIndicators = (FinancialIndicatorQuery.GetFinancialIndicators) result;
            }
        }
        return new FinancialIndicatorQuery.Data(getFinancialIndicators);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        FinancialIndicatorQuery.Data data = (FinancialIndicatorQuery.Data) value;
        // The name is written in both branches, so a null field still needs nullValue below to
        // keep the output valid JSON.
        writer.name("getFinancialIndicators");
        ObjectAdapter objectAdapter = new ObjectAdapter<>(FinancialIndicatorsAdapter.INSTANCE, false);
        if ((Object) objectAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        FinancialIndicatorQuery.GetFinancialIndicators getFinancialIndicators = data.getFinancialIndicators;
        if (getFinancialIndicators == null) {
            writer.nullValue();
        } else {
            objectAdapter.toJson(writer, customScalarAdapters, getFinancialIndicators);
        }
    }

    static {
        List<String> listOf = CollectionsKt.listOf("getFinancialIndicators");
        FIELD_NAMES = listOf;
    }
}
