/*
 * Converts ContentContainer, an object with a single content field, to and from JSON. It delegates
 * that field to ContentAdapter2 inside a non-nullable ObjectAdapter, which reads or writes the
 * nested object's braces.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentContainerAdapter implements Adapter {
    public static final ContentContainerAdapter INSTANCE = new ContentContainerAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("content");

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        inv.feature.infoservice.research.impl.data.content.FormattedContent content = null;
        while (true) {
            // Any result other than index 0 returns the container. If content never appears, it
            // stays null.
            if (jsonReader.selectName(fieldNames) != 0) {
                return new inv.feature.infoservice.research.impl.data.ContentContainer(content);
            }
            content = (inv.feature.infoservice.research.impl.data.content.FormattedContent) new ObjectAdapter<>(ContentAdapter2.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.ContentContainer contentContainer = (inv.feature.infoservice.research.impl.data.ContentContainer) value;
        jsonWriter.name("content");
        // There is no JSON null branch here, unlike the optional fields in the other adapters;
        // content is handed straight to the wrapped ContentAdapter2.
        new ObjectAdapter<>(ContentAdapter2.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, contentContainer.content);
    }
}
