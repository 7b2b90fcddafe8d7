/*
 * Reads and writes the content object of GuestCompanyProfileQuery. It has one key, chapters, an
 * array whose elements are decoded by BlocksAdapter2 inside an ObjectAdapter. fromJson collects
 * the array into a list, keeping JSON nulls as null entries, and wraps the list in a Content.
 * toJson writes the list back element by element.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery;
import kotlin.collections.CollectionsKt;

public final class ChaptersAdapter3 implements Adapter {
    public static final ChaptersAdapter3 INSTANCE = new ChaptersAdapter3();
    /**
     * Only one key is listed, so a selector of 0 always means chapters.
     */
    public static final List<String> NAMES = CollectionsKt.listOf("chapters");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws IOException {
        // Stays null when the object has no chapters key. A second chapters key replaces the first
        // list.
        ArrayList chapters = null;
        // The loop body runs once for each chapters key it meets. The first non-zero selector,
        // such as the end of the object, leaves the loop.
        while (reader.selectName(NAMES) == 0) {
            ObjectAdapter chapterAdapter = new ObjectAdapter<>(BlocksAdapter2.INSTANCE, false);
            // the wrapped adapter must not already be nullable
            if ((Object) chapterAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            chapters = AppUtils.readJsonArray(reader);

            // Example: [ {…}, null, {…} ] yields three entries with null in the middle, matching
            // the array positions.
            while (reader.hasNext()) {
                Object chapter;
                // a JSON null is consumed and stored as null
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    chapter = null;
                } else {
                    chapter = chapterAdapter.fromJson(reader, context);
                }
                chapters.add(chapter);
            }
            reader.endArray();
        }

        GuestCompanyProfileQuery.Content content = new GuestCompanyProfileQuery.Content(chapters);
        return content;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws IOException {
        GuestCompanyProfileQuery.Content content = (GuestCompanyProfileQuery.Content) value;

        writer.name("chapters");
        ObjectAdapter chapterAdapter = new ObjectAdapter<>(BlocksAdapter2.INSTANCE, false);
        if ((Object) chapterAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // Each element is checked for null separately because the chapter adapter is not nullable.
        // Null entries go out as JSON null, so the array length is preserved.
        writer.beginArray();
        for (Object chapter : content.chapters) {
            if (chapter != null)
                chapterAdapter.toJson(writer, context, chapter);
            else
                writer.nullValue();
        }
        writer.endArray();
    }
}
