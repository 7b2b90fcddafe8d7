/*
 * Reads and writes a GetSelectionInstrumentQuery.Content whose JSON holds chapterMetadata and a
 * blocks array. fromJson loops until selectName returns an index outside NAMES and continues after
 * each field, so the fields may come in either order. It then builds the Content from what it
 * found, leaving absent fields null. toJson writes both fields in fixed order, metadata first.
 * Each nested value is wrapped in ObjectAdapter, which supplies the braces around it on both
 * sides.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionInstrumentQuery;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ChapterListAdapter implements Adapter {
    public static final ChapterListAdapter INSTANCE = new ChapterListAdapter();

    /**
     * Index order drives fromJson: 0 is chapterMetadata via SolleVelGroupAdapter and 1 is
     * blocks via ViewsBlockAdapter.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"chapterMetadata", "blocks"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionInstrumentQuery.ChapterMetadata chapterMetadata = null;
        ArrayList arrayList = null;

        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection != 0) {
                if (selection != 1) break;

                // Block entries are read without a null check, so each element of the array must
                // be an object that ViewsBlockAdapter can read.
                ObjectAdapter adapter = new ObjectAdapter<>(ViewsBlockAdapter.INSTANCE, false);
                arrayList = AppUtils.readJsonArray(reader);

                while (reader.hasNext()) {
                    arrayList.add(adapter.fromJson(reader, customScalarAdapters));
                }
                // Called once hasNext is false, to close the blocks array before the next name is
                // selected.
                reader.endArray();
                continue;
            } else {
                chapterMetadata = (GetSelectionInstrumentQuery.ChapterMetadata) new ObjectAdapter<>(SolleVelGroupAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                continue;
            }
        }

        return new GetSelectionInstrumentQuery.Content(chapterMetadata, arrayList);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.Content c = (GetSelectionInstrumentQuery.Content) value;

        writer.name("chapterMetadata");
        new ObjectAdapter<>(SolleVelGroupAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, c.chapterMetadata);

        writer.name("blocks");
        ObjectAdapter adapter = new ObjectAdapter<>(ViewsBlockAdapter.INSTANCE, false);
        writer.beginArray();
        // blocks is iterated directly, so it must be non-null when writing.
        Iterator iterator = c.blocks.iterator();
        while (iterator.hasNext()) {
            adapter.toJson(writer, customScalarAdapters, iterator.next());
        }
        writer.endArray();
    }
}
