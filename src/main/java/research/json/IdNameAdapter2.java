/*
 * Converts AssetClass2 to and from an "id" and "name" pair inside a JSON object opened by the
 * caller. Both values are read as plain strings with nextString and written with the non-null
 * string adapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.AssetClass2;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNameAdapter2 implements Adapter<AssetClass2> {
    public static final IdNameAdapter2 INSTANCE = new IdNameAdapter2();
    public static final List<String> fieldNames = CollectionsKt.listOf("id", "name");

    @Override // apollo.json.adapter.JsonAdapter
    public AssetClass2 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // 0 sets id, 1 sets name, and any other result returns AssetClass2(id, name). A key
            // that never appears leaves its field null, and a repeated key keeps the last string.
            int X0 = reader.selectName(fieldNames);
            if (X0 == 0) {
                Adapter<String> jsonAdapter = Adapters.StringAdapter;
                str = reader.nextString();
            } else if (X0 != 1) {
                return new AssetClass2(str, str2);
            } else {
                Adapter<String> jsonAdapter2 = Adapters.StringAdapter;
                str2 = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, AssetClass2 value) throws IOException {
        writer.name("id");
        Adapter<String> jsonAdapter = Adapters.StringAdapter;
        // The non-nullable StringAdapter is used for both fields, unlike the nullable string
        // adapter used by some other adapters in this package.
        jsonAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        jsonAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
