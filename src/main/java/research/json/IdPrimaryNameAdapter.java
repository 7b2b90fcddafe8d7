/*
 * Converts PublicationAnalyticsOldQuery.Security1 to and from three fields: the string "id", the
 * nullable boolean "primary" and the string "name". Reading loops over selectName results,
 * assigning by index, and builds the Security1 on the first unmatched result. Writing emits id,
 * primary and name in that order inside an object the caller opens and closes.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import kotlin.collections.CollectionsKt;

public final class IdPrimaryNameAdapter implements Adapter {

    public static final IdPrimaryNameAdapter INSTANCE = new IdPrimaryNameAdapter();
    /**
     * The indices are "id" 0, "primary" 1 and "name" 2. The branches in fromJson test 0, then 2,
     * then anything but 1, so the final else handles "primary".
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("id", "primary", "name");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Boolean primary = null;
        String id = null;
        String name = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                id = reader.nextString();
            } else if (selectName == 2) {
                name = reader.nextString();
            } else if (selectName != 1) {
                return new PublicationAnalyticsOldQuery.Security1(id, primary, name);
            } else {
                // Example: "primary": null passes through the nullable boolean adapter and leaves
                // primary null, as an absent field does.
                primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationAnalyticsOldQuery.Security1 value = (PublicationAnalyticsOldQuery.Security1) obj;
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.id);
        jsonWriter.name("primary");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, customScalarAdapters, value.primary);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.name);
    }
}
