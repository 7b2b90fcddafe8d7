/*
 * Converts ForecastToday to and from a "value" and "direction" string pair inside a JSON object
 * opened by the caller. Both are read with nextString and written with the non-null string
 * adapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ForecastToday;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ValueDirectionAdapter implements Adapter<ForecastToday> {
    public static final ValueDirectionAdapter INSTANCE = new ValueDirectionAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("value", "direction");

    @Override // apollo.json.adapter.JsonAdapter
    public ForecastToday fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Nested checks pick the branch: 0 stores value, 1 stores direction, and anything else
            // returns. A missing key leaves its field null, and a repeated key keeps the last
            // string.
            int X0 = reader.selectName(fieldNames);
            if (X0 != 0) {
                if (X0 != 1) {
                    // The constructor takes value first and direction second, matching fieldNames.
                    return new ForecastToday(str, str2);
                }
                Adapter<String> jsonAdapter = Adapters.StringAdapter;
                str2 = reader.nextString();
            } else {
                Adapter<String> jsonAdapter2 = Adapters.StringAdapter;
                str = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ForecastToday value) throws IOException {
        // Keys are written in fieldNames order through one StringAdapter instance.
        writer.name("value");
        Adapter<String> jsonAdapter = Adapters.StringAdapter;
        jsonAdapter.toJson(writer, customScalarAdapters, value.value);
        writer.name("direction");
        jsonAdapter.toJson(writer, customScalarAdapters, value.direction);
    }
}
