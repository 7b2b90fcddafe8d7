/*
 * Wraps a single "content" field: fromJson reads it as a nested JSON object through
 * ContentAdapter3 inside an ObjectAdapter and returns a View2, while toJson writes the field back
 * through the same adapter chain. If the key never appears, the View2 is built with null content.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.View2;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.ViewContent;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentWrapperAdapter4 implements Adapter {

    public static final ContentWrapperAdapter4 INSTANCE = new ContentWrapperAdapter4();

    public static final List<String> keys = CollectionsKt.listOf("content");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ViewContent content = null;

        while(reader.selectName(keys)==0) {
            // The ObjectAdapter opens and closes the nested object around ContentAdapter3, and a
            // repeated key overwrites the earlier value.
            content = (ViewContent) new ObjectAdapter<>(ContentAdapter3.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }

        return new View2(content);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        View2 view = (View2) value;
        writer.name("content");
        new ObjectAdapter<>(ContentAdapter3.INSTANCE, false).toJson(writer, customScalarAdapters, view.content);
    }


}
