/*
 * Reads and writes PublicationsUnqualifiedQuery.ContentBody as an object with the nullable strings
 * "contentFormat" and "content". The read loop fills one local per matched key and stops at the
 * first index other than 0 or 1. The write side emits both keys in list order.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentFormatPairAdapter implements Adapter {
    public static final ContentFormatPairAdapter INSTANCE = new ContentFormatPairAdapter();
    /**
     * selectName indices follow this list: 0 fills string and 1 fills string2.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // string holds contentFormat and string2 holds content; either stays null when its key is
        // absent.
        String string = null;
        String string2 = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            if (n != 0) {
                if (n != 1) break;
                string2 = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
                continue;
            }
            string = Adapters.NullableStringAdapter.fromJson(jsonReader, customScalarAdapters);
        }
        // The first constructor argument receives the "contentFormat" value and the second
        // receives the "content" value.
        return new PublicationsUnqualifiedQuery.ContentBody(string, string2);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.ContentBody body = (PublicationsUnqualifiedQuery.ContentBody) value;
        // Both keys are always written, and a null field becomes JSON null.
        jsonWriter.name("contentFormat");
        NullableAdapter<String> na = Adapters.NullableStringAdapter;
        na.toJson(jsonWriter, customScalarAdapters, body.contentFormat);
        jsonWriter.name("content");
        na.toJson(jsonWriter, customScalarAdapters, body.content);
    }
}
