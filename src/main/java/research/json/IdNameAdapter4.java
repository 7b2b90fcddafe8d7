/*
 * Maps PublicationsUnqualifiedQuery.ChapterMetadataAssetClass to and from JSON. fromJson fills id
 * and name from whichever listed keys appear and builds the object when selectName yields no
 * listed index. toJson writes both fields through Adapters.StringAdapter, id first.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes ChapterMetadataAssetClass as an object with the string fields id and name.
 */
public final class IdNameAdapter4 implements Adapter {
    public static final IdNameAdapter4 INSTANCE = new IdNameAdapter4();
    /**
     * The list order fixes the indices fromJson tests: 0 for id and 1 for name.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // Results 0 and 1 assign a field and loop again; any other result leaves the loop
            // through the return below.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = jsonReader.nextString();
            } else if (selectName != 1) {
                // A repeated key keeps the last value. For example {"id":"a"} yields
                // ChapterMetadataAssetClass("a", null).
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataAssetClass(id, name);
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                name = jsonReader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataAssetClass namedItem = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.ChapterMetadataAssetClass) value;
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        // StringAdapter is the non-nullable string adapter, so id and name are expected to be
        // non-null when written.
        stringAdapter.toJson(jsonWriter, customScalarAdapters, namedItem.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, namedItem.name);
    }
}
