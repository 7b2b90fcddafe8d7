/*
 * Maps an object with the string keys "id" and "name" to and from PublicationsQuery.AssetClass2.
 * fromJson takes each matched value straight from jsonReader.nextString and stops at the first
 * index other than 0 or 1. toJson writes both fields through Adapters.StringAdapter.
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

/**
 * Maps an object with "id" and "name" onto PublicationsQuery.AssetClass2, in both directions.
 */
public final class IdNameAdapter6 implements Adapter {
    public static final IdNameAdapter6 INSTANCE = new IdNameAdapter6();
    /**
     * Index 0 selects id and index 1 selects name.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A key missing from the input leaves its field null in the result.
        String id = null;
        String name = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            if (n != 0) {
                if (n != 1) break;
                Adapter ja = Adapters.StringAdapter;
                // The value is read with nextString and no peek for a null token, unlike the
                // NullableStringAdapter reads elsewhere in this package.
                name = jsonReader.nextString();
                continue;
            }
            Adapter ja = Adapters.StringAdapter;
            id = jsonReader.nextString();
        }
        // Argument order is id, then name; {"name":"x","id":"1"} gives AssetClass2("1", "x").
        return new PublicationsQuery.AssetClass2(id, name);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.AssetClass2 assetClassRef = (PublicationsQuery.AssetClass2) value;
        jsonWriter.name("id");
        // The non-nullable StringAdapter handles both fields when writing.
        Adapter ja = Adapters.StringAdapter;
        ja.toJson(jsonWriter, customScalarAdapters, assetClassRef.id);
        jsonWriter.name("name");
        ja.toJson(jsonWriter, customScalarAdapters, assetClassRef.name);
    }
}
