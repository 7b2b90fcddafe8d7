/*
 * Converts between the body of a JSON object and GetGuestWelveLioQuery.View, with a nullable
 * "contentFormat" string and a "content" string. The reader must already be inside the object, and
 * toJson emits only name and value pairs. The caller, such as an Apollo ObjectAdapter, supplies
 * the braces.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Maps GetGuestWelveLioQuery.View to the keys "contentFormat" and "content", the same pair that
 * AltContentAdapter uses for Title.
 */
public final class AltContentBAdapter implements Adapter {
    public static final AltContentBAdapter INSTANCE = new AltContentBAdapter();
    /**
     * Position 0 in this list is "contentFormat" and position 1 is "content", which is how the
     * loop below tells them apart.
     */
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Keys are taken in whatever order they come. A later duplicate replaces the earlier
            // value, and an absent key stays null.
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                str = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (i != 1) {
                return new GetGuestWelveLioQuery.View(str, str2);
            } else {
                str2 = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetGuestWelveLioQuery.View view2 = (GetGuestWelveLioQuery.View) obj;
        jsonWriter.name("contentFormat");
        Adapters.NullableStringAdapter.toJson(jsonWriter, customScalarAdapters, view2.contentFormat);
        jsonWriter.name("content");
        Adapters.StringAdapter.toJson(jsonWriter, customScalarAdapters, view2.content);
    }
}
