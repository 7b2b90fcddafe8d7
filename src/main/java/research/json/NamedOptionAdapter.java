/*
 * Serializes a Company of the old analytics query as a JSON object carrying id and name. Reading
 * accepts either key order, and writing always puts id first. The caller owns the enclosing
 * braces, and these methods touch only the two fields.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NamedOptionAdapter implements Adapter {
    public static final NamedOptionAdapter INSTANCE = new NamedOptionAdapter();
    /**
     * fromJson branches on positions in this list, so reordering it would swap id and name.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Company fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(KEYS);
            if (index == 0) {
                id = reader.nextString();
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Company(id, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Company value = (inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Company) obj;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
