package app.ideas.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps GetGuestWelveLioQuery.View2 to the keys "contentFormat" and "content", the same pair that
 * AltContentAdapter uses for Title.
 */
public final class AltContentBAdapter implements w6.a_2 {
    public static final AltContentBAdapter INSTANCE = new AltContentBAdapter();
    public static final List RESPONSE_KEYS = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Index 0 is contentFormat and 1 is content. Any other index returns the View2 with
            // missing fields left null. A repeated key overwrites the earlier value.
            int i = reader.selectName(RESPONSE_KEYS);
            if (i == 0) {
                str = (String) w6.b_2.e.fromJson(reader, customScalarAdapters);
            } else if (i != 1) {
                return new GetGuestWelveLioQuery.View2(str, str2);
            } else {
                str2 = reader.q0();
            }
        }
    }

    @Override
    public void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetGuestWelveLioQuery.View2 view2 = (GetGuestWelveLioQuery.View2) obj;
        jsonWriter.name("contentFormat");
        w6.b_2.e.toJson(jsonWriter, customScalarAdapters, view2.contentFormat);
        jsonWriter.name("content");
        w6.b_2.a.toJson(jsonWriter, customScalarAdapters, view2.content);
    }
}
