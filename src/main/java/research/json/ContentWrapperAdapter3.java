package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentWrapperAdapter3 implements w6.a_2 {
    public static final ContentWrapperAdapter3 INSTANCE = new ContentWrapperAdapter3();
    public static final List<String> KEYS = CollectionsKt.listOf("content");

    @Override
    public inv.feature.infoservice.research.impl.data.View2 fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        inv.feature.infoservice.research.impl.data.ViewContent content = null;
        // Only index 0, "content", keeps the loop going, and any other index ends it. A missing
        // key yields View2 with null content, and a repeated key keeps the last value.
        while (reader.X0(KEYS) == 0) {
            content = (inv.feature.infoservice.research.impl.data.ViewContent) w6.b_2.a(ContentBodyAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
        }
        return new inv.feature.infoservice.research.impl.data.View2(content);
    }

    @Override
    public void toJson(a7.d_2 writer, g_2 customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.View2 value = (inv.feature.infoservice.research.impl.data.View2) obj;
        writer.name("content");
        w6.b_2.a(ContentBodyAdapter.INSTANCE)
                .toJson(writer, customScalarAdapters, value.content);
    }
}
