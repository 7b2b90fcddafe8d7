/*
 * Converts PublicationsQuery.Analyst2, which holds an id, a nullable primary flag and a name, to
 * and from the members of a JSON object opened by the caller. fromJson collects values by their
 * RESPONSE_NAMES position until the selector yields an unhandled index. toJson writes the three
 * keys back in that same order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class PrimaryNameAdapter2 implements Adapter {
    public static final PrimaryNameAdapter2 INSTANCE = new PrimaryNameAdapter2();
    /**
     * The branches in fromJson use positions in this list, so id is 0, primary is 1 and name is 2.
     * Reordering the list requires changing those branches together.
     */
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("id", "primary", "name");

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        // Boolean rather than boolean, so that an absent or null "primary" stays null instead of
        // turning into false.
        Boolean bool = null;
        String str2 = null;
        while (true) {
            // Index 0 is "id", 1 is "primary" (read through Adapters.NullableBooleanAdapter into a Boolean) and 2 is
            // "name". Any other index returns, leaving absent fields null.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = reader.nextString();
            } else if (index == 1) {
                bool = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                return new inv.feature.infoservice.research.impl.data.PublicationsQuery.Analyst2(str, bool, str2);
            } else {
                str2 = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsQuery.Analyst2 analystDetail =
                (inv.feature.infoservice.research.impl.data.PublicationsQuery.Analyst2) value;
        writer.name("id");
        // id and name are written with the non-null string adapter, while fromJson reads them with
        // nextString.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, analystDetail.id);
        writer.name("primary");
        // "primary" uses the same Adapters.NullableBooleanAdapter adapter as fromJson, so both directions agree on its
        // form.
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, analystDetail.primary);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, analystDetail.name);
    }
}
