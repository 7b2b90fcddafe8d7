/*
 * Reads and writes the single "chapters" field of a Content object as a JSON array whose items are
 * chapter objects handled by ChapterMetadataAdapter wrapped in an ObjectAdapter. Neither method
 * opens or closes the surrounding JSON object, so the caller must already be inside it. fromJson
 * loops while selectName returns 0, then builds Content from the list it read, or from null if the
 * key never appeared. toJson writes the name and the array in the same shape that fromJson reads.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.Content;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChaptersAdapter4 implements Adapter {

    public static final ChaptersAdapter4 INSTANCE = new ChaptersAdapter4();

    /**
     * Position in this list is the index selectName returns, and 0 is the only index fromJson
     * accepts.
     */
    public static final List<String> keys = CollectionsKt.listOf("chapters");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList chapters = null;

        // A repeated "chapters" key replaces the earlier list with the newly read one.
        while(reader.selectName(keys)==0) {
            Adapter chapterAdapter = new ObjectAdapter<>(ChapterMetadataAdapter.INSTANCE, false);
            if (!(chapterAdapter instanceof NullableAdapter)) {
                // begins the JSON array and returns an empty list for its items
                chapters = AppUtils.readJsonArray(reader);

                while(reader.hasNext()) {
                    JsonReader.Token token = reader.peek();
                    JsonReader.Token nullToken = JsonReader.Token.NULL;
                    // A JSON null item is consumed with nextNull and stored as a null element, so
                    // [null, {...}] yields a two-element list whose first entry is null.
                    Object chapter = token == nullToken ? reader.nextNull() : chapterAdapter.fromJson(reader, customScalarAdapters);
                    chapters.add(chapter);
                }
                reader.endArray();
            } else {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
        }

        return new Content(chapters);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        Content content = (Content) value;
        writer.name("chapters");
        Adapter chapterAdapter = new ObjectAdapter<>(ChapterMetadataAdapter.INSTANCE, false);
        if (!(chapterAdapter instanceof NullableAdapter)) {
            Iterable chapters = content.chapters;
            writer.beginArray();
            Iterator iterator = chapters.iterator();
            while(iterator.hasNext()) {

                Object chapter = iterator.next();
                if (chapter == null) {
                    writer.nullValue();
                } else {
                    chapterAdapter.toJson(writer, customScalarAdapters, chapter);
                }
            }
            writer.endArray();
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }


}
