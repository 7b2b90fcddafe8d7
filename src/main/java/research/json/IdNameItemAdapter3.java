/*
 * Reads and writes PublicationsUnqualifiedQuery.MetadataCompany as an object with the string keys
 * "id" and "name". fromJson stores the matched values from nextString and stops at the first index
 * other than 0 or 1. toJson writes id and then name through Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNameItemAdapter3 implements Adapter {
    public static final IdNameItemAdapter3 INSTANCE = new IdNameItemAdapter3();
    /**
     * Index 0 maps to id and index 1 maps to name.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Both locals start as null, so an absent key produces a null field.
        String id = null;
        String name = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            if (n != 0) {
                if (n != 1) break;
                Adapter ja = Adapters.StringAdapter;
                // nextString reads the value directly, with no peek for a null token.
                name = jsonReader.nextString();
                continue;
            }
            Adapter ja = Adapters.StringAdapter;
            id = jsonReader.nextString();
        }
        // The input {"id":"7"} produces MetadataCompany("7", null).
        return new PublicationsUnqualifiedQuery.MetadataCompany(id, name);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.MetadataCompany company = (PublicationsUnqualifiedQuery.MetadataCompany) value;
        jsonWriter.name("id");
        // One StringAdapter reference serves both written fields.
        Adapter ja = Adapters.StringAdapter;
        ja.toJson(jsonWriter, customScalarAdapters, company.id);
        jsonWriter.name("name");
        ja.toJson(jsonWriter, customScalarAdapters, company.name);
    }
}
