/*
 * Reads and writes a GetSelectionQuery.Chapter whose JSON holds chapterMetadata and a blocks
 * array. The metadata goes through SolleVelSectionAdapter and each block through
 * BlockMetadataViewsAdapter, both inside ObjectAdapter so each nested value gets its own braces.
 * Unlike the views array in BlockMetadataViewsAdapter, blocks may hold JSON nulls. fromJson keeps
 * them as null list entries and toJson writes them back as null, so an array round-trips with its
 * length and positions intact.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ChapterBlocksAdapter implements Adapter {
    public static final ChapterBlocksAdapter INSTANCE = new ChapterBlocksAdapter();

    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"chapterMetadata", "blocks"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionQuery.ChapterMetadata chapterMetadata = null;
        ArrayList arrayList = null;

        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection != 0) {
                // Any index other than 0 or 1 ends the loop and builds the Chapter from whatever
                // was read, with unseen fields left null.
                if (selection != 1) break;
                ObjectAdapter innerAdapter = new ObjectAdapter<>(BlockMetadataViewsAdapter.INSTANCE, false);
                // Null handling is done inline below rather than through a NullableAdapter, and
                // this guard rejects an adapter that already handles null itself.
                if ((Object) innerAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                arrayList = AppUtils.readJsonArray(reader);
                // blocks may contain null entries
                while (reader.hasNext()) {
                    Object block;
                    // A null token is consumed with nextNull so the reader advances past it. For
                    // blocks [null, {...}] the list becomes [null, Block] with both positions
                    // kept.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        block = null;
                    } else {
                        block = innerAdapter.fromJson(reader, customScalarAdapters);
                    }
                    arrayList.add(block);
                }
                reader.endArray();
                continue;
            } else {
                chapterMetadata = (GetSelectionQuery.ChapterMetadata) new ObjectAdapter<>(SolleVelSectionAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                continue;
            }
        }

        return new GetSelectionQuery.Chapter(chapterMetadata, arrayList);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.Chapter c = (GetSelectionQuery.Chapter) value;
        writer.name("chapterMetadata");
        new ObjectAdapter<>(SolleVelSectionAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, c.chapterMetadata);
        writer.name("blocks");
        ObjectAdapter adapter = new ObjectAdapter<>(BlockMetadataViewsAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        writer.beginArray();
        // blocks itself must be non-null here; only its entries may be null, and each null entry
        // is written as a JSON null in its place.
        for (Object block : c.blocks) {
            if (block == null) {
                writer.nullValue();
                continue;
            }
            adapter.toJson(writer, customScalarAdapters, block);
        }
        writer.endArray();
    }
}
