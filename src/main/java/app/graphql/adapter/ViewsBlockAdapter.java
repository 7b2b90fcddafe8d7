/*
 * Reads and writes a GetSelectionInstrumentQuery.Block as blockMetadata plus a views array, and
 * serves as the per-element adapter for the blocks in ChapterListAdapter. fromJson loops until
 * selectName returns an index outside NAMES. It reads the metadata through SolleVelPartAdapter and
 * each view through FormatContentPairAdapter, both wrapped in ObjectAdapter; fields may arrive in
 * either order, and any not seen stay null. toJson writes the two fields in fixed order and leaves
 * the enclosing braces to the ObjectAdapter its caller wraps it in.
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

public final class ViewsBlockAdapter implements Adapter {
    public static final ViewsBlockAdapter INSTANCE = new ViewsBlockAdapter();

    /**
     * Index order drives fromJson: 0 is blockMetadata via SolleVelPartAdapter and 1 is
     * views via FormatContentPairAdapter.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GetSelectionInstrumentQuery.BlockMetadata blockMetadata = null;
        ArrayList arrayList = null;

        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection != 0) {
                if (selection != 1) break;

                ObjectAdapter adapter = new ObjectAdapter<>(FormatContentPairAdapter.INSTANCE, false);
                // readJsonArray supplies the list the views are appended to, and endArray below
                // closes the array once hasNext reports no more elements.
                arrayList = AppUtils.readJsonArray(reader);
                while (reader.hasNext()) {
                    // View elements get no null check, so each must be an object that
                    // FormatContentPairAdapter can read.
                    arrayList.add(adapter.fromJson(reader, customScalarAdapters));
                }
                reader.endArray();
                continue;
            } else {
                blockMetadata = (GetSelectionInstrumentQuery.BlockMetadata) new ObjectAdapter<>(SolleVelPartAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
                continue;
            }
        }

        return new GetSelectionInstrumentQuery.Block(blockMetadata, arrayList);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionInstrumentQuery.Block b = (GetSelectionInstrumentQuery.Block) value;
        writer.name("blockMetadata");
        new ObjectAdapter<>(SolleVelPartAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, b.blockMetadata);
        writer.name("views");
        ObjectAdapter adapter = new ObjectAdapter<>(FormatContentPairAdapter.INSTANCE, false);
        writer.beginArray();
        // views must be non-null here, since it is iterated directly.
        Iterator iterator = b.views.iterator();
        while (iterator.hasNext()) {
            adapter.toJson(writer, customScalarAdapters, iterator.next());
        }
        writer.endArray();
    }
}
