/*
 * Converts PublicationAnalyticsOldQuery.Chapters, an object with one chapters array, to and from
 * JSON. fromJson fills a list element by element: it sends each non-null element to
 * ChapterAdapter, wrapped in a non-nullable ObjectAdapter, and stores JSON nulls as null entries.
 * toJson walks the list in order and writes the same array shape back under the chapters key.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChaptersAdapter2 implements Adapter {
    public static final ChaptersAdapter2 INSTANCE = new ChaptersAdapter2();
    public static final List<String> fieldNames = CollectionsKt.listOf("chapters");

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList chapters = null;
        while (true) {
            // chapters is the only listed name, at index 0. Any other result returns the Chapters
            // object, and chapters is still null if the key was absent.
            if (jsonReader.selectName(fieldNames) != 0) {
                return new inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Chapters(chapters);
            }
            Adapter chapterAdapter = new ObjectAdapter<>(ChapterAdapter.INSTANCE, false);
            // An adapter that is already nullable must not be wrapped again
            if ((Object) chapterAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // The list comes from AppUtils.readJsonArray. The loop appends one entry per element
            // until hasNext is false, and endArray then closes the array so the next selectName
            // call reads a name.
            chapters = AppUtils.readJsonArray(jsonReader);
            while (jsonReader.hasNext()) {
                Object chapter;
                // JSON null elements are consumed and kept as null, so [{...}, null, {...}] gives
                // three entries with the middle one null.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    chapter = null;
                } else {
                    chapter = chapterAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                chapters.add(chapter);
            }
            jsonReader.endArray();
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Chapters chaptersValue = (inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Chapters) value;
        jsonWriter.name("chapters");
        Adapter chapterAdapter = new ObjectAdapter<>(ChapterAdapter.INSTANCE, false);
        if ((Object) chapterAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // chaptersValue.chapters must be non-null because it is iterated directly.
        Iterable chapters = chaptersValue.chapters;
        jsonWriter.beginArray();
        for (Object chapter : chapters) {
            // A null chapter is written as JSON null, mirroring the null branch in fromJson.
            if (chapter == null) {
                jsonWriter.nullValue();
                continue;
            }
            chapterAdapter.toJson(jsonWriter, customScalarAdapters, chapter);
        }
        jsonWriter.endArray();
    }
}
