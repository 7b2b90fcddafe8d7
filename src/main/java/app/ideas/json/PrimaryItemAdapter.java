/*
 * Converts GetWelveLioQuery.Analyst, two strings and a nullable boolean, between JSON and objects.
 * fromJson reads names until selectName gives an index outside 0 to 2, then passes id, name and
 * primary to the constructor in NAMES order. toJson writes the same three names in that order
 * inside an object its caller opens.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Builds GetWelveLioQuery.Analyst from id, name and primary. The if chain tests 0, then 2, then
 * 1, and any other index returns, so index 1 must stay in the final else.
 */
public final class PrimaryItemAdapter implements Adapter {
    public static final PrimaryItemAdapter INSTANCE = new PrimaryItemAdapter();
    /**
     * The order is 0 id, 1 name, 2 primary; fromJson's branches and the constructor order both
     * follow this list.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "name", "primary"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String string = null;
        String string2 = null;
        Boolean boolean1 = null;
        while (true) {
            int iX0 = jsonReader.selectName(NAMES);
            if (iX0 == 0) {
                // id and name are read with nextString, which has no null branch, and are written
                // with the non-null StringAdapter.
                string = jsonReader.nextString();
            } else if (iX0 == 2) {
                // primary is read and written through Adapters.NullableBooleanAdapter. An absent name leaves it null.
                boolean1 = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters);
            } else if (iX0 != 1) {
                // Example: an object with id "a", name "b" and primary set to JSON null returns
                // Analyst("a", "b", null), and the same object without primary gives the same
                // result.
                return new GetWelveLioQuery.Analyst(string, string2, boolean1);
            } else {
                string2 = jsonReader.nextString();
            }
        }
    }

    /**
     * primary is written through NullableBooleanAdapter, so a null value comes out as JSON null.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetWelveLioQuery.Analyst getWelveLioQuery_analyst = (GetWelveLioQuery.Analyst) value;
        jsonWriter.name("id");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioQuery_analyst.id);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioQuery_analyst.name);
        jsonWriter.name("primary");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, getWelveLioQuery_analyst.primary);
    }
}
