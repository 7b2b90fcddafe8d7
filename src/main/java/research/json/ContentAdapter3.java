/*
 * Maps a ViewContent, a body and its format, to and from two members of a JSON object whose braces
 * the caller opens and closes.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Converts between a JSON object with "content" and "contentFormat" and ViewContent. Both fields
 * go through Adapters.NullableStringAdapter in each direction.
 */
public final class ContentAdapter3 implements Adapter {
    public static final ContentAdapter3 INSTANCE = new ContentAdapter3();
    public static final List<String> RESPONSE_NAMES = CollectionsKt.listOf("content", "contentFormat");

    @Override
    public final Object fromJson(JsonReader reader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // selectName gives the position of the next key in RESPONSE_NAMES: 0 fills content, 1
            // fills contentFormat, and any other result ends reading. For {"contentFormat":"md"}
            // the loop sets str2 once and then returns ViewContent(null, "md"). A repeated key
            // keeps its last value.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index == 0) {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 1) {
                return new inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.ViewContent(str, str2);
            } else {
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.ViewContent viewContent =
                (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.ViewContent) value;
        writer.name("content");
        // Both keys are always written, in the same order as RESPONSE_NAMES. A null field becomes
        // an explicit JSON null rather than an omitted key, which fromJson reads back as null.
        NullableAdapter<String> nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, viewContent.content);
        writer.name("contentFormat");
        nullableStringAdapter.toJson(writer, customScalarAdapters, viewContent.contentFormat);
    }
}
