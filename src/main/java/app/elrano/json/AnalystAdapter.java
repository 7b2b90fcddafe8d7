/*
 * Reads and writes the three keys of one analyst entry. It handles only the keys inside the
 * object: the enclosing braces come from the ObjectAdapter that wraps INSTANCE in
 * FinancialIndicatorsAdapter, so the caller must open the object before fromJson or toJson runs.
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

public final class AnalystAdapter implements Adapter {
    public static final AnalystAdapter INSTANCE = new AnalystAdapter();

    /**
     * selectName returns the index in this list, so "id" is case 0, "primary" is 1 and "name" is
     * 2. Reordering the list means renumbering the cases.
     */
    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String analystId = null;
        Boolean primary = null;
        String analystName = null;
        label:
        while (true) {
            // A repeated key keeps its last value and a missing one stays null. Example:
            // {"id":"a7","name":"B"} hits cases 0 and 2, then the -1 at the object's end leaves
            // the loop, giving Analyst("a7", null, "B").
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    analystId = reader.nextString();
                    break;
                case 1:
                    // "primary" goes through Adapters.NullableBooleanAdapter on both read and write, so both sides must
                    // change together.
                    primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    analystName = reader.nextString();
                    break;
                default:
                    break label;
            }
        }
        return new FinancialIndicatorQuery.Analyst(analystId, primary, analystName);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        FinancialIndicatorQuery.Analyst analyst = (FinancialIndicatorQuery.Analyst) value;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, analyst.id);
        writer.name("primary");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, analyst.primary);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, analyst.name);
    }

    static {
        List<String> listOf = CollectionsKt.listOf(new String[]{"id", "primary", "name"});
        FIELD_NAMES = listOf;
    }
}
