/*
 * Reads an object with id, primary and name into an Analyst of PublicationsQuery and writes it
 * back. On read the keys may come in any order; on write they always appear as id, primary, name.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import kotlin.collections.CollectionsKt;

public final class PrimaryItemAdapter implements Adapter {
    public static final PrimaryItemAdapter INSTANCE = new PrimaryItemAdapter();
    /**
     * Indexes: id is 0, primary is 1 and name is 2. The nested if chain in fromJson tests these
     * values, so reordering this list changes which field each key fills.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        String id = null;
        Boolean primary = null;
        String name = null;

        while (true) {
            // Example: {"primary":true,"id":"7"} yields selector 1 and then 0, and the loop then
            // ends. The result is an Analyst with id 7, primary true and a null name.
            int selector = reader.selectName(NAMES);
            if (selector != 0) {
                if (selector != 1) {
                    if (selector != 2)
                        break;
                    name = reader.nextString();
                } else {
                    // Only primary goes through a nullable adapter, so a JSON null there becomes a
                    // null Boolean. id and name use nextString with no null peek.
                    primary = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                }
            } else {
                id = reader.nextString();
            }
        }

        PublicationsQuery.Analyst result = new PublicationsQuery.Analyst(id, primary, name);
        return result;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws IOException {
        PublicationsQuery.Analyst analyst = (PublicationsQuery.Analyst) value;

        writer.name("id");
        Adapters.StringAdapter.toJson(writer, context, analyst.id);

        writer.name("primary");
        // primary is written with the nullable adapter, so a null field comes out as JSON null,
        // while id and name use the non-nullable StringAdapter.
        Adapters.NullableBooleanAdapter.toJson(writer, context, analyst.primary);

        writer.name("name");
        Adapters.StringAdapter.toJson(writer, context, analyst.name);
    }
}
