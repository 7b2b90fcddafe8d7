/*
 * Converts a Block to and from its JSON object form. The blockMetadata field is delegated to
 * ResearchReportAdapter4, and each element of the views array is delegated to
 * ContentWrapperAdapter. Both delegates are wrapped in an unbuffered ObjectAdapter, which opens
 * and closes the nested object around the delegate's fields. INSTANCE and KEYS are shared by both
 * directions, and a name's position in KEYS is the branch index that fromJson switches on.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.Block;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadata;

import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlockViewsAdapter implements Adapter {
    public static final BlockViewsAdapter INSTANCE = new BlockViewsAdapter();
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        BlockMetadata blockMetadata = null;
        ArrayList views = null;
        while (true) {
            // selectName gives the position of the next known field in KEYS. With index 0 or 1 the
            // field is stored. Any other index returns a Block built from what was read so far, so
            // an absent field stays null. A repeated key overwrites the earlier value.
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                // No null check comes before this delegation, so blockMetadata must hold a JSON
                // object.
                blockMetadata = (BlockMetadata) new ObjectAdapter<>(ResearchReportAdapter4.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
            } else if (index != 1) {
                return new Block(blockMetadata, views);
            } else {
                Adapter viewAdapter = new ObjectAdapter<>(ContentWrapperAdapter.INSTANCE, false);
                // Guards against wrapping an adapter that already handles null, because nulls in
                // the array are handled by the explicit peek below. If the guard fails, reading
                // stops with IllegalStateException.
                boolean notNullable = true;
                if (viewAdapter instanceof NullableAdapter) {
                    notNullable = false;
                }
                if (notNullable) {
                    views = AppUtils.readJsonArray(jsonReader);
                    // Each element is either JSON null, stored as a null entry so list positions
                    // match the input, or an object decoded by viewAdapter. For example, [{...},
                    // null] gives a two-entry list whose second entry is null.
                    while (jsonReader.hasNext()) {
                        Object view;
                        if (jsonReader.peek() == JsonReader.Token.NULL) {
                            jsonReader.nextNull();
                            view = null;
                        } else {
                            view = viewAdapter.fromJson(jsonReader, customScalarAdapters);
                        }
                        views.add(view);
                    }
                    // Closing the array puts the reader back on the object's field names, which
                    // the next selectName needs.
                    jsonReader.endArray();
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        Block block = (Block) value;
        // Fields are written in KEYS order, and the enclosing object must already be open in the
        // writer.
        writer.name("blockMetadata");
        new ObjectAdapter<>(ResearchReportAdapter4.INSTANCE, false).toJson(writer, customScalarAdapters, block.blockMetadata);
        writer.name("views");
        Adapter adapter = new ObjectAdapter<>(ContentWrapperAdapter.INSTANCE, false);
        boolean notNullable = true;
        if (adapter instanceof NullableAdapter) {
            notNullable = false;
        }
        if (notNullable) {
            writer.beginArray();
            // block.views must be non-null here. Null entries are written as JSON null, so the
            // output array keeps the list's length.
            for (Object next : block.views) {
                if (next == null) {
                    writer.nullValue();
                } else {
                    adapter.toJson(writer, customScalarAdapters, next);
                }
            }
            writer.endArray();
        } else {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
    }
}
