/*
 * Reads and writes a GetSelectionQuery.Block as JSON with two fields, blockMetadata and views.
 * fromJson loops over the object's names. It hands the metadata object to SolleVelItemAdapter and
 * each element of the views array to FormatContentAdapter, and it builds the Block once selectName
 * returns anything other than 0 or 1. toJson writes the same two fields in fixed order. Neither
 * method opens or closes the enclosing object; that is left to the ObjectAdapter that wraps this
 * adapter in ChapterBlocksAdapter.
 */
package app.graphql.adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.sollevel.impl.data.GetSelectionQuery;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class BlockMetadataViewsAdapter implements Adapter {
    public static final BlockMetadataViewsAdapter INSTANCE = new BlockMetadataViewsAdapter();

    /**
     * Position in this list is the index selectName returns: 0 selects blockMetadata and 1 selects
     * views.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Fields absent from the JSON stay null and are passed to the Block constructor as they
        // are.
        GetSelectionQuery.BlockMetadata blockMetadata = null;
        ArrayList arrayList = null;

        while (true) {
            int selection = reader.selectName(NAMES);

            if (selection != 0) {
                if (selection != 1) break;

                ObjectAdapter innerAdapter = new ObjectAdapter<>(FormatContentAdapter.INSTANCE, false);
                arrayList = AppUtils.readJsonArray(reader);
                while (reader.hasNext()) {
                    arrayList.add(innerAdapter.fromJson(reader, customScalarAdapters));
                }
                reader.endArray();
                // Continuing lets the fields arrive in either order, and a repeated field
                // overwrites the value read earlier.
                continue;
            } else {
                blockMetadata = (GetSelectionQuery.BlockMetadata) new ObjectAdapter<>(SolleVelItemAdapter.INSTANCE, false)
                        .fromJson(reader, customScalarAdapters);
                continue;
            }
        }

        return new GetSelectionQuery.Block(blockMetadata, arrayList);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetSelectionQuery.Block b = (GetSelectionQuery.Block) value;
        writer.name("blockMetadata");
        new ObjectAdapter<>(SolleVelItemAdapter.INSTANCE, false)
                .toJson(writer, customScalarAdapters, b.blockMetadata);

        writer.name("views");
        ObjectAdapter innerAdapter = new ObjectAdapter<>(FormatContentAdapter.INSTANCE, false);
        writer.beginArray();
        // views is iterated directly, so it must be non-null when writing.
        Iterator iterator = b.views.iterator();
        while (iterator.hasNext()) {
            innerAdapter.toJson(writer, customScalarAdapters, iterator.next());
        }
        writer.endArray();
    }
}
