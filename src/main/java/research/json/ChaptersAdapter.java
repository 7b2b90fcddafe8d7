/*
 * Converts Content to and from the body of a JSON object whose single array holds chapter objects,
 * each non-null one passed through ChapterAdapter2 inside an ObjectAdapter. The caller opens and
 * closes the enclosing object, and this code only selects the key and reads or writes the array.
 * Null elements survive a round trip as nulls, and the element order of the list is kept in both
 * directions.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationsQuery.Content;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps Content to a single "chapters" array whose elements go through ChapterAdapter2.
 */
public final class ChaptersAdapter implements Adapter<Content> {
    public static final ChaptersAdapter INSTANCE = new ChaptersAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("chapters");

    @Override // apollo.json.adapter.JsonAdapter
    public Content fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList list = null;
        // Only index 0, "chapters", keeps the loop going. If the key is missing, Content is built
        // with a null list, and a second "chapters" key overwrites the first.
        while (reader.selectName(fieldNames) == 0) {
            ObjectAdapter chapterAdapter = new ObjectAdapter<>(ChapterAdapter2.INSTANCE, false);
            // chapterAdapter must not already accept null, because nulls inside the array are
            // handled by the peek below.
            if ((Object) chapterAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // The reader is inside the array after this call, since no beginArray follows and
            // endArray at the end of the loop closes it.
            list = AppUtils.readJsonArray(reader);
            // Null entries are kept as null elements
            while (reader.hasNext()) {
                Object element;
                // nextNull consumes the NULL token so that the next hasNext check starts on the
                // following element.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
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
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Content value) throws IOException {
        writer.name("chapters");
        ObjectAdapter chapterAdapter = new ObjectAdapter<>(ChapterAdapter2.INSTANCE, false);
        if ((Object) chapterAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // value.chapters is iterated without a null check, so it must hold a list.
        Iterable chapters = value.chapters;
        writer.beginArray();
        for (Object chapter : chapters) {
            if (chapter == null) {
                writer.nullValue();
                continue;
            }
            chapterAdapter.toJson(writer, customScalarAdapters, chapter);
        }
        // endArray pairs with the beginArray above; the caller closes the surrounding object.
        writer.endArray();
    }
}
