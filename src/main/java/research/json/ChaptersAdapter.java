package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import json.NonNullAdapter;
import apollo.json.adapter.NullableAdapter;
import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.Content;
import json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps Content to a single "chapters" array whose elements go through ChapterAdapter.
 */
public final class ChaptersAdapter implements JsonAdapter<Content> {
    public static final ChaptersAdapter INSTANCE = new ChaptersAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("chapters");

    @Override // apollo.json.adapter.JsonAdapter
    public Content fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        ArrayList list = null;
        // Loops only while the index is 0. If "chapters" is absent, Content gets a null list; a
        // repeated key replaces the earlier list.
        while (reader.X0(fieldNames) == 0) {
            NonNullAdapter chapterAdapter = Adapters.nonNull(ChapterAdapter.INSTANCE);
            // Nulls are handled here by peeking, so the element adapter must not be a
            // NullableAdapter; if it is, this throws IllegalStateException.
            if ((Object) chapterAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            list = AppUtils.beginList(reader);
            // Null entries are kept as null elements
            while (reader.hasNext()) {
                Object element;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.j();
                    element = null;
                } else {
                    element = chapterAdapter.fromJson(reader, customScalarAdapters);
                }
                list.add(element);
            }
            reader.endArray();
        }
        return new Content(list);
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, g_2 customScalarAdapters, Content value) throws IOException {
        writer.name("chapters");
        NonNullAdapter chapterAdapter = Adapters.nonNull(ChapterAdapter.INSTANCE);
        if ((Object) chapterAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // value.chapters must be non-null, since the for-each would throw NullPointerException on
        // a null list.
        Iterable chapters = value.chapters;
        writer.beginArray();
        for (Object chapter : chapters) {
            // A null chapter is written as JSON null, keeping array length and positions as they
            // were read.
            if (chapter == null) {
                writer.nullValue();
                continue;
            }
            chapterAdapter.toJson(writer, customScalarAdapters, chapter);
        }
        writer.endArray();
    }
}
