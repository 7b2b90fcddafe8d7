/*
 * Converts a chapter's content object between JSON and GetWelveLioQuery.ContentSIR. The
 * chapterMetadata key is handed to AnalystListAdapter through an ObjectAdapter. Each entry of the
 * blocks array is handed to BlockAdapter the same way. Reading builds the blocks list element by
 * element, and writing streams the list between beginArray and endArray.
 */
package app.ideas.json;

import app.valvoto.GetWelveLioQuery;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes GetWelveLioQuery.ContentSIR. chapterMetadata goes through AnalystListAdapter,
 * and blocks is a JSON array of BlockAdapter items.
 */
public final class ChapterContentAdapter implements Adapter {

    public static final ChapterContentAdapter INSTANCE = new ChapterContentAdapter();

    /**
     * The switch cases 0 and 1 rely on this order: chapterMetadata first, then blocks.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("chapterMetadata", "blocks");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // A missing chapterMetadata or blocks key leaves that part of ContentSIR null. There is no
        // JSON-null check for either key, unlike analysts one level down.
        GetWelveLioQuery.ChapterMetadata chapterMetadata = null;
        ArrayList blocks = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // The ObjectAdapter opens the nested object before AnalystListAdapter reads
                    // its keys and closes it afterwards.
                    chapterMetadata = (GetWelveLioQuery.ChapterMetadata) new ObjectAdapter<>(AnalystListAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    ObjectAdapter adapter = new ObjectAdapter<>(BlockAdapter.INSTANCE, false);
                    // This method calls endArray but never beginArray, so it relies on
                    // readJsonArray having entered the array. Each hasNext pass then reads one
                    // block, and an empty array yields an empty list.
                    blocks = AppUtils.readJsonArray(reader);
                    while (reader.hasNext()) {
                        blocks.add(adapter.fromJson(reader, customScalarAdapters));
                    }
                    // Closing the array here is what lets the outer selectName move on to the next
                    // key.
                    reader.endArray();
                    break;
                default:
                    return new GetWelveLioQuery.ContentSIR(chapterMetadata, blocks);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetWelveLioQuery.ContentSIR contentSIR = (GetWelveLioQuery.ContentSIR) value;
        writer.name("chapterMetadata");
        // chapterMetadata is written through the ObjectAdapter with no null branch, so it must be
        // set before writing.
        new ObjectAdapter<>(AnalystListAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, contentSIR.chapterMetadata);
        writer.name("blocks");
        ObjectAdapter adapter = new ObjectAdapter<>(BlockAdapter.INSTANCE, false);

        writer.beginArray();
        // blocks is iterated directly, so it must be non-null here. An empty list still writes []
        // between the two array calls.
        Iterator iterator=contentSIR.blocks.iterator();
        while (iterator.hasNext()){
            adapter.toJson(writer,customScalarAdapters,iterator.next());
        }
        writer.endArray();
    }

}
