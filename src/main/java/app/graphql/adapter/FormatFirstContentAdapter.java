/*
 * Reads and writes a chapter title object, made of contentFormat and content strings, as
 * GetSelectionInstrumentQuery.ChapterTitle. Both fields are optional: missing keys and JSON nulls
 * both end up null. fromJson stops and builds the ChapterTitle as soon as selectName returns an
 * index other than 0 or 1. toJson writes both keys in FIELD_NAMES order.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class FormatFirstContentAdapter implements Adapter { // Title content format first adapter
    public static final FormatFirstContentAdapter INSTANCE = new FormatFirstContentAdapter();

    /**
     * selectName returns 0 for contentFormat and 1 for content, and fromJson branches on those
     * numbers.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // Order of keys in the input does not matter, because each key is mapped by its index
            // in FIELD_NAMES.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Any other index means the object has no more known keys. ChapterTitle takes
                    // contentFormat, then content, so {"content":"Intro"} gives ChapterTitle(null,
                    // "Intro").
                    return new GetSelectionInstrumentQuery.ChapterTitle(str, str2);
                }
                str2 = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else {
                str = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        GetSelectionInstrumentQuery.ChapterTitle chapterTitle = (GetSelectionInstrumentQuery.ChapterTitle) obj;
        jsonWriter.name("contentFormat");
        // One nullable string adapter serves both fields, mirroring the reads in fromJson.
        NullableAdapter<String> nullableAdapter = Adapters.NullableStringAdapter;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, chapterTitle.contentFormat);
        jsonWriter.name("content");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, chapterTitle.content);
    }
}
