/*
 * Maps the CheckInstrTabsContent object, whose one key "contentCheck" holds the ContentCheck that
 * HasElraNoAdapter reads and writes inside an ObjectAdapter. CheckInstrTabsContentAdapter opens
 * and closes this adapter's own enclosing object.
 */
package app.elrano.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.finindicators.impl.data.CheckInstrTabsContentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentCheckAdapter implements Adapter {
    public static final ContentCheckAdapter INSTANCE = new ContentCheckAdapter();

    public static final List<String> FIELD_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Stays null if "contentCheck" never appears. A repeated key keeps its last value.
        CheckInstrTabsContentQuery.ContentCheck hasElraNo = null;
        while (true) {
            if (reader.selectName(FIELD_NAMES) != 0) {
                break;
            } else {
                // There is no null-token check and no NullableAdapter here, so the value must be a
                // JSON object. ObjectAdapter opens and closes that object around HasElraNoAdapter.
                hasElraNo = (CheckInstrTabsContentQuery.ContentCheck) new ObjectAdapter<>(HasElraNoAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
        }
        return new CheckInstrTabsContentQuery.CheckInstrTabsContent(hasElraNo);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CheckInstrTabsContentQuery.CheckInstrTabsContent content = (CheckInstrTabsContentQuery.CheckInstrTabsContent) value;
        writer.name("contentCheck");
        // Writes the nested object without a null branch, so contentCheck is expected to be set.
        new ObjectAdapter<>(HasElraNoAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, content.contentCheck);
    }

    static {
        List<String> listOf = CollectionsKt.listOf("contentCheck");
        FIELD_NAMES = listOf;
    }
}
