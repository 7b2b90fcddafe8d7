package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps an object with "id" and "name" onto PublicationsQuery.AssetClassRef, in both directions.
 */
public final class IdNameAdapter6 implements a_2 {
    public static final IdNameAdapter6 INSTANCE = new IdNameAdapter6();
    /**
     * The position in this list is the index selectName returns, so 0 fills id and 1 fills name.
     * Reordering it swaps the fields.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String id = null;
        String name = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Any result other than 0 or 1 ends the loop. A missing key leaves its field null, and
            // a repeated key keeps its last value.
            if (n != 0) {
                if (n != 1) break;
                a_2 ja = b_2.a;
                name = jsonReader.q0();
                continue;
            }
            a_2 ja = b_2.a;
            id = jsonReader.q0();
        }
        return new PublicationsQuery.AssetClassRef(id, name);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.AssetClassRef assetClassRef = (PublicationsQuery.AssetClassRef) value;
        jsonWriter.name("id");
        a_2 ja = b_2.a;
        ja.toJson(jsonWriter, customScalarAdapters, assetClassRef.id);
        jsonWriter.name("name");
        ja.toJson(jsonWriter, customScalarAdapters, assetClassRef.name);
    }
}
