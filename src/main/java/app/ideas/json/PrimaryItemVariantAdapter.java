/*
 * Maps GetGuestWelveLioQuery.Analyst to and from JSON, field for field like PrimaryItemAdapter.
 * fromJson keeps id, name and primary in locals as selectName matches them, leaving each null
 * until its name is seen. It constructs the Analyst once the index is outside 0 to 2. toJson emits
 * id, name and primary in that order through StringAdapter, StringAdapter and
 * NullableBooleanAdapter.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Same layout as PrimaryItemAdapter but builds GetGuestWelveLioQuery.Analyst. The chain tests 0,
 * then 2, then 1, and any other index returns the object.
 */
public final class PrimaryItemVariantAdapter implements Adapter {
    public static final PrimaryItemVariantAdapter INSTANCE = new PrimaryItemVariantAdapter();
    /**
     * fromJson compares against these positions, so moving a name in this list moves its value
     * into a different constructor argument.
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
                // id is taken with nextString, which has no null branch.
                string = jsonReader.nextString();
            } else if (iX0 == 2) {
                // primary goes through Adapters.NullableBooleanAdapter in both directions. If the name never appears, the
                // constructor receives null.
                boolean1 = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, customScalarAdapters);
            } else if (iX0 != 1) {
                // A repeated name overwrites the earlier value, and an object holding only id
                // yields Analyst(id, null, null).
                return new GetGuestWelveLioQuery.Analyst(string, string2, boolean1);
            } else {
                // name is index 1, which only the final else reaches.
                string2 = jsonReader.nextString();
            }
        }
    }

    /**
     * The three pairs are written without enclosing braces; id and name go through the non-null
     * StringAdapter.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetGuestWelveLioQuery.Analyst getGuestWelveLioQuery_analyst = (GetGuestWelveLioQuery.Analyst) value;
        jsonWriter.name("id");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioQuery_analyst.id);
        jsonWriter.name("name");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioQuery_analyst.name);
        jsonWriter.name("primary");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, getGuestWelveLioQuery_analyst.primary);
    }
}
