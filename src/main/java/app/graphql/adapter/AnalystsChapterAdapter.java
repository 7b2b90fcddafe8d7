/*
 * Converts between GetSelectionQuery.Content and a JSON object with the fields analysts and
 * chapter, in both directions. fromJson matches each name against FIELD_NAMES. It reads analysts
 * as a list of objects parsed by IdNamePrimaryAdapter, or as null, and reads chapter as one object
 * parsed by ChapterBlocksAdapter. It builds Content once no listed name matches. toJson writes the
 * same two names in the same order and opens no object of its own, so the caller must already have
 * the enclosing braces open on the writer.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AnalystsChapterAdapter implements Adapter {

    /**
     * One shared instance: the adapter keeps no per-call state, so a single object can serve every
     * read and write.
     */
    public static final AnalystsChapterAdapter INSTANCE = new AnalystsChapterAdapter();

    /**
     * A name's position in this list is the index selectName returns: 0 means analysts and 1 means
     * chapter. Reordering the list means reordering the switch cases to match.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("analysts", "chapter");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Both start null, so a field that never appears reaches the Content constructor as null.
        List analysts = null;
        GetSelectionQuery.Chapter chapter = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            switch (index) {
                case 0:
                    // ObjectAdapter opens and closes each analyst's braces around
                    // IdNamePrimaryAdapter, and ListAdapter applies it to every array element in
                    // turn.
                    ObjectAdapter analystAdapter = new ObjectAdapter<>(IdNamePrimaryAdapter.INSTANCE, false);
                    ListAdapter listAdapter = new ListAdapter<>(analystAdapter);
                    if ((Object) listAdapter instanceof NullableAdapter) {
                        throw new IllegalStateException("The adapter is already nullable");
                    }
                    // a JSON null is consumed and read as a null list
                    Object list;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        list = null;
                    } else {
                        list = listAdapter.fromJson(reader, customScalarAdapters);
                    }
                    analysts = (List) list;
                    break;
                case 1:
                    // Unlike analysts, chapter gets no JSON-null check before ObjectAdapter starts
                    // reading it as an object.
                    chapter = (GetSelectionQuery.Chapter) new ObjectAdapter<>(ChapterBlocksAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                // Any index outside the list, such as the -1 that selectName returns when it finds
                // no further listed name, ends the loop. A field that appears twice keeps its last
                // value.
                default:
                    return new GetSelectionQuery.Content(analysts, chapter);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.Content content = (GetSelectionQuery.Content) value;
        writer.name("analysts");
        ObjectAdapter analystAdapter = new ObjectAdapter<>(IdNamePrimaryAdapter.INSTANCE, false);
        ListAdapter listAdapter = new ListAdapter<>(analystAdapter);
        if ((Object) listAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        List analysts = content.analysts;
        // A null list is written as JSON null, which is the same form fromJson turns back into a
        // null list.
        if (analysts == null) {
            writer.nullValue();
        } else {
            listAdapter.toJson(writer, customScalarAdapters, analysts);
        }
        writer.name("chapter");
        // chapter is handed to ObjectAdapter with no null check, which mirrors how it is read.
        new ObjectAdapter<>(ChapterBlocksAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, content.chapter);
    }
}
