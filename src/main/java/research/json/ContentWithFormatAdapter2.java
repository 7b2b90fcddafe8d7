/*
 * Converts a Title to and from two string fields of a JSON object whose braces the caller handles.
 * Reading loops on selectName until it returns something other than 0 or 1 and then builds the
 * Title, while writing emits "content" and then "contentFormat". Both fields are nullable in each
 * direction.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.Title;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentWithFormatAdapter2 implements Adapter<Title> {
    public static final ContentWithFormatAdapter2 INSTANCE = new ContentWithFormatAdapter2();
    /**
     * The key order is the reverse of ContentFormatAdapter: here index 0 is "content" and index 1
     * is "contentFormat".
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("content", "contentFormat");

    @Override // apollo.json.adapter.JsonAdapter
    public Title fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // A key repeated in the input overwrites the earlier value.
            int X0 = reader.selectName(fieldNames);
            if (X0 == 0) {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (X0 != 1) {
                // Title takes content first and contentFormat second, and any key that was never
                // seen stays null.
                return new Title(str, str2);
            } else {
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Title value) throws IOException {
        writer.name("content");
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(writer, customScalarAdapters, value.content);
        writer.name("contentFormat");
        nullableAdapter.toJson(writer, customScalarAdapters, value.contentFormat);
    }
}
