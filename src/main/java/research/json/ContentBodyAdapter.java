/*
 * Maps a two-field JSON object to CompanyProfileQuery.Content1. It loops on selectName until that
 * returns an index outside fieldNames, then builds the result from whatever was read; toJson
 * writes both names in a fixed order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes CompanyProfileQuery.Content1. Both fields are optional strings and may be
 * JSON null.
 */
public final class ContentBodyAdapter implements Adapter {
    public static final ContentBodyAdapter INSTANCE = new ContentBodyAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"content", "contentFormat"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String content = null;
        String contentFormat = null;
        while (true) {
            // Index 0 is content and 1 is contentFormat, matching fieldNames; any other result
            // ends the object. For example, {"contentFormat":"text","content":null} sets
            // contentFormat on the first pass, sets content to null on the second, then returns.
            int i = reader.selectName(fieldNames);
            if (i == 0) {
                content = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (i != 1) {
                return new CompanyProfileQuery.Content1(content, contentFormat);
            } else {
                contentFormat = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CompanyProfileQuery.Content1 body = (CompanyProfileQuery.Content1) value;
        // Output order is content then contentFormat, whatever order the input used, and null
        // values are written as JSON null.
        writer.name("content");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, body.content);
        writer.name("contentFormat");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, body.contentFormat);
    }
}
