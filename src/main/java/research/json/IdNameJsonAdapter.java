/*
 * Reads and writes the id and name fields of a ChapterMetadataCompany inside a JSON object the
 * caller has opened. Both are handled as plain strings: reading takes them with reader.nextString,
 * and writing goes through Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataCompany;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class IdNameJsonAdapter implements Adapter {
    public static final IdNameJsonAdapter INSTANCE = new IdNameJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("id", "name");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // 0 selects id and 1 selects name, as in NAMES. Any other index returns the object, so
            // a key missing from the input leaves its field null.
            int index = reader.selectName(NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new ChapterMetadataCompany(id, name);
                }
                Adapter stringAdapter = Adapters.StringAdapter;
                name = reader.nextString();
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        ChapterMetadataCompany company = (ChapterMetadataCompany) value;
        // Both keys are written in NAMES order, id before name; the enclosing braces are left to
        // the ObjectAdapter that wraps this adapter.
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, company.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, company.name);
    }
}
