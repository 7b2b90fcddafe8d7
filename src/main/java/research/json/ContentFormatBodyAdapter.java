/*
 * Reads and writes a PublicationsQuery.Title2 as two string fields of an object that the caller
 * opens and closes. fromJson loops over field names until one falls outside its list and then
 * builds the value, while toJson writes both names in a fixed order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;
import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.Title2. Both fields use the nullable string adapter, so either may be
 * null in each direction.
 */
public final class ContentFormatBodyAdapter implements Adapter {

    public static final ContentFormatBodyAdapter INSTANCE = new ContentFormatBodyAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Both start null, so a field missing from the input stays null in the Title2, and a field
        // given twice keeps its last value.
        String contentFormat = null;
        String content = null;
        while (true) {
            // "contentFormat" is index 0 and "content" is index 1 here. Reordering FIELD_NAMES
            // would swap them. Any other index returns the Title2 built so far.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                // The nullable adapter turns a JSON null into a null string instead of failing.
                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                return new PublicationsQuery.Title2(contentFormat, content);
            } else {
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationsQuery.Title2 value = (PublicationsQuery.Title2) obj;
        jsonWriter.name("contentFormat");
        // One adapter reference serves both fields. Output order is always contentFormat then
        // content, so {"content":"x","contentFormat":"y"} is read and written back as
        // contentFormat "y" followed by content "x".
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.contentFormat);
        jsonWriter.name("content");
        nullableStringAdapter.toJson(jsonWriter, customScalarAdapters, value.content);
    }
}
