/*
 * Converts between a JSON object holding one optional "content" string and
 * CompanyProfileQuery.Title. fromJson reads names from an object that is already open, and toJson
 * writes a single name/value pair without opening or closing an object, so the caller owns the
 * object boundaries.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentAdapter implements Adapter {
    public static final ContentAdapter INSTANCE = new ContentAdapter();
    /**
     * Name list passed to selectName, where index 0 stands for "content".
     */
    public static final List<String> CONTENT_FIELDS = CollectionsKt.listOf("content");

    @Override // apollo.json.adapter.JsonAdapter
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        // The loop runs while the next name is "content" and stops on any other result. A repeated
        // key overwrites the earlier value, so the last one wins, and if the key never appears the
        // Title is built with null.
        while (reader.selectName(CONTENT_FIELDS) == 0) {
            str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
        return new CompanyProfileQuery.Title(str);
    }

    @Override // apollo.json.adapter.JsonAdapter
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CompanyProfileQuery.Title title = (CompanyProfileQuery.Title) value;
        writer.name("content");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, title.content);
    }
}
