/*
 * Maps PublicationsUnqualifiedQuery.BlockMetadataAssetClass to and from a JSON object with string
 * fields id and name. fromJson reads each with nextString as its key is selected and returns once
 * no listed key remains. toJson writes id, then name, through Adapters.StringAdapter.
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

public final class IdNameItemAdapter2 implements Adapter {
    public static final IdNameItemAdapter2 INSTANCE = new IdNameItemAdapter2();
    /**
     * Index 0 is id and 1 is name; the branches in fromJson depend on this order.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                id = jsonReader.nextString();
            } else if (selectName != 1) {
                // For example, {"name":"n"} yields BlockMetadataAssetClass(null, "n").
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAssetClass(id, name);
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                name = jsonReader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAssetClass blockMetadataAssetClass = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataAssetClass) value;
        jsonWriter.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;
        // Both values pass through the non-nullable StringAdapter and are expected to be set.
        stringAdapter.toJson(jsonWriter, customScalarAdapters, blockMetadataAssetClass.id);
        jsonWriter.name("name");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, blockMetadataAssetClass.name);
    }
}
