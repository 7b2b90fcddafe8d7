/*
 * Maps PublicationsQuery.AssetClass to and from an object with the string keys "id" and "name".
 * The read loop takes values from nextString as selectName matches them and stops at the first
 * index other than 0 or 1. The write side emits both keys through Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNameRecordAdapter3 implements Adapter {
    public static final IdNameRecordAdapter3 INSTANCE = new IdNameRecordAdapter3();
    /**
     * This order fixes the indices: id is 0 and name is 1.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A missing key leaves the matching constructor argument null.
        String id = null;
        String name = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            if (n != 0) {
                if (n != 1) break;
                Adapter ja = Adapters.StringAdapter;
                // The string comes straight from the reader, with no null-token check.
                name = jsonReader.nextString();
                continue;
            }
            Adapter ja = Adapters.StringAdapter;
            id = jsonReader.nextString();
        }
        // When a key repeats, the value read last is the one used.
        return new PublicationsQuery.AssetClass(id, name);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.AssetClass assetClass = (PublicationsQuery.AssetClass) value;
        jsonWriter.name("id");
        // Keys are written in list order through the non-nullable StringAdapter.
        Adapter ja = Adapters.StringAdapter;
        ja.toJson(jsonWriter, customScalarAdapters, assetClass.id);
        jsonWriter.name("name");
        ja.toJson(jsonWriter, customScalarAdapters, assetClass.name);
    }
}
