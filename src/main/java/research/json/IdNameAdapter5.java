/*
 * Reads and writes PublicationsUnqualifiedQuery.MetadataAssetClass as a JSON object with two
 * string fields, id and name. fromJson accepts the fields in any order and returns once no known
 * field is left. toJson writes them back in KEYS order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNameAdapter5 implements Adapter {
    public static final IdNameAdapter5 INSTANCE = new IdNameAdapter5();
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // Index 0 is id and index 1 is name; anything else returns. For example,
            // {"name":"x","id":"y"} still yields id "y" and name "x", and a field that is absent
            // stays null.
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                id = jsonReader.nextString();
            } else if (index != 1) {
                return new PublicationsUnqualifiedQuery.MetadataAssetClass(id, name);
            } else {
                name = jsonReader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.MetadataAssetClass assetClass = (PublicationsUnqualifiedQuery.MetadataAssetClass) value;
        // Fields are written in the order id then name, without opening an object. The caller
        // supplies the braces.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, assetClass.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, assetClass.name);
    }
}
