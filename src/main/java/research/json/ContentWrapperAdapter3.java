/*
 * Converts a View holding one nested content object to and from JSON under the single key content.
 * Both directions hand the nested body to ContentBodyAdapter wrapped in a non-buffered
 * ObjectAdapter. This adapter itself reads and writes only the field name and value, inside an
 * object the caller has already opened.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentWrapperAdapter3 implements Adapter {
    public static final ContentWrapperAdapter3 INSTANCE = new ContentWrapperAdapter3();
    /**
     * selectName returns a position in this list, so index 0 in the loop means content.
     */
    public static final List<String> KEYS = CollectionsKt.listOf("content");

    @Override
    public inv.feature.infoservice.research.impl.data.CompanyProfileQuery.View fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Content1 content = null;
        // Only index 0, "content", keeps the loop going, and any other index ends it. A missing
        // key yields View with null content, and a repeated key keeps the last value.
        while (reader.selectName(KEYS) == 0) {
            // A fresh wrapper is built for each value, and the false flag selects the non-buffered
            // form.
            content = (inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Content1) new ObjectAdapter<>(ContentBodyAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new inv.feature.infoservice.research.impl.data.CompanyProfileQuery.View(content);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.CompanyProfileQuery.View value = (inv.feature.infoservice.research.impl.data.CompanyProfileQuery.View) obj;
        writer.name("content");
        // value.content is handed to the wrapper as it is, with no null check here.
        new ObjectAdapter<>(ContentBodyAdapter.INSTANCE, false)
                .toJson(writer, customScalarAdapters, value.content);
    }
}
