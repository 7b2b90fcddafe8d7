package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;
import a7.d_2;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationsUnqualifiedQuery.BlockMetadataTitle as an object with
 * "contentFormat" and "content".
 */
public final class ContentFormatItemAdapter implements a_2 {
    public static final ContentFormatItemAdapter INSTANCE = new ContentFormatItemAdapter();
    /**
     * Index 0 from selectName fills contentFormat and 1 fills content, so this order must match
     * the branches below.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"contentFormat", "content"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String contentFormat = null;
        String content = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Any index other than 0 or 1 ends the loop. Absent keys stay null and duplicates keep
            // the last value. Both fields use b_2.e on read and on write.
            if (n != 0) {
                if (n != 1) break;
                o_2<String> ja = b_2.e;
                content = ja.fromJson(jsonReader, customScalarAdapters);
                continue;
            }
            o_2<String> ja = b_2.e;
            contentFormat = ja.fromJson(jsonReader, customScalarAdapters);
        }
        return new PublicationsUnqualifiedQuery.BlockMetadataTitle(contentFormat, content);
    }

    @Override
    public final void toJson(d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.BlockMetadataTitle title = (PublicationsUnqualifiedQuery.BlockMetadataTitle) value;
        jsonWriter.name("contentFormat");
        o_2<String> na = b_2.e;
        na.toJson(jsonWriter, customScalarAdapters, title.contentFormat);
        jsonWriter.name("content");
        na.toJson(jsonWriter, customScalarAdapters, title.content);
    }
}
