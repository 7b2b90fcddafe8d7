package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Same pair as ContentFirstAdapter, but listed contentFormat first, and it builds a ChapterTitle.
 */
public final class FormatFirstContentAdapter implements w6.a_2 { // Title content format first adapter
    public static final FormatFirstContentAdapter INSTANCE = new FormatFirstContentAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Index 0 is contentFormat into str and 1 is content into str2, following FIELD_NAMES.
            // Any other result returns the ChapterTitle, with unseen fields null and repeated
            // fields holding their last value.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Arguments go contentFormat then content, the reverse of the Title built by
                    // ContentFirstAdapter.
                    return new GetSelectionInstrumentQuery.ChapterTitle(str, str2);
                }
                str2 = w6.b_2.e.fromJson(reader, customScalarAdapters);
            } else {
                str = w6.b_2.e.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionInstrumentQuery.ChapterTitle chapterTitle = (GetSelectionInstrumentQuery.ChapterTitle) obj;
        jsonWriter.name("contentFormat");
        w6.o_2<String> nullableAdapter = w6.b_2.e;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, chapterTitle.contentFormat);
        jsonWriter.name("content");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, chapterTitle.content);
    }
}
