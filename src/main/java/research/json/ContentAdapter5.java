/*
 * Maps a single-key object {"content": ...} to and from GuestCompanyProfileQuery.Title, reading
 * and writing the value as a nullable string.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentAdapter5 implements Adapter {
    public static final ContentAdapter5 INSTANCE = new ContentAdapter5();
    /**
     * Index 0 is the only match the loop accepts.
     */
    public static final List<String> questions = CollectionsKt.listOf("content");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Object object = null;
        // The loop runs once for each matching key; when the key is repeated, the last value wins,
        // and when it is absent, Title gets null.
        while (jsonReader.selectName(questions) == 0) {
            object = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        // The cast cannot fail, because only NullableStringAdapter results or null are ever
        // stored.
        return new GuestCompanyProfileQuery.Title((String)object);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GuestCompanyProfileQuery.Title title = (GuestCompanyProfileQuery.Title) value;
        // toJson writes only the name and value; the enclosing object is opened and closed by the
        // caller.
        jsonWriter.name("content");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, title.content);
    }
}
