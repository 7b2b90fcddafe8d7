/*
 * Converts one block object between JSON and PublicationsQuery.Block, delegating the metadata to
 * ResearchReportAdapter5 and each view to ContentWrapperAdapter2. fromJson keeps matching keys
 * with selectName until the index is neither 0 nor 1, then builds the Block from whatever was
 * collected. toJson writes the two keys in a fixed order. The nested-object adapters are created
 * inside each call, and the class holds only static final fields, so one shared INSTANCE can serve
 * every call.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationsQuery.Block: "blockMetadata" goes through ResearchReportAdapter5, and "views" is
 * an array read element by element through ContentWrapperAdapter2.
 */
public final class BlockMetadataViewsAdapter2 implements Adapter {
    /**
     * Shared instance used by callers; fromJson and toJson keep all working state in locals.
     */
    public static final BlockMetadataViewsAdapter2 INSTANCE = new BlockMetadataViewsAdapter2();
    /**
     * The position in this list is the index selectName returns: 0 selects the metadata branch and
     * 1 selects the views branch, so reordering the names swaps the branches.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Both locals stay null when their key is absent, and the Block is built with those nulls.
        PublicationsQuery.BlockMetadata blockMetadata = null;
        ArrayList newViews = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            if (n != 0) {
                if (n != 1) break;
                // ObjectAdapter with false wraps ContentWrapperAdapter2 so that each view is read
                // as its own nested JSON object.
                ObjectAdapter jsonAdapter = new ObjectAdapter<>(ContentWrapperAdapter2.INSTANCE, false);
                // A nullable wrapper may not wrap an adapter that is already nullable
                if ((Object) jsonAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
                // A repeated "views" key replaces the earlier list rather than appending to it.
                newViews = AppUtils.readJsonArray(jsonReader);
                while (jsonReader.hasNext()) {
                    Object view;
                    // A JSON null element is consumed and stored as null, which keeps positions
                    // intact: [a, null, b] yields a list of size 3 with null at index 1.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        view = null;
                    } else {
                        view = jsonAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    newViews.add(view);
                }
                // Closes the array once hasNext reports no more elements, so the next selectName
                // sees the following key.
                jsonReader.endArray();
                continue;
            }
            // The cast holds only while ResearchReportAdapter5 produces a
            // PublicationsQuery.BlockMetadata.
            blockMetadata = (PublicationsQuery.BlockMetadata) new ObjectAdapter<>(ResearchReportAdapter5.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
        }
        // Arguments go metadata first, then views, matching the order of the two keys.
        return new PublicationsQuery.Block(blockMetadata, newViews);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Block block = (PublicationsQuery.Block) value;
        // Keys are written in this order no matter what order they had when read.
        jsonWriter.name("blockMetadata");
        new ObjectAdapter<>(ResearchReportAdapter5.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, block.blockMetadata);
        jsonWriter.name("views");
        ObjectAdapter jsonAdapter = new ObjectAdapter<>(ContentWrapperAdapter2.INSTANCE, false);
        if ((Object) jsonAdapter instanceof NullableAdapter) throw new IllegalStateException("The adapter is already nullable".toString());
        jsonWriter.beginArray();
        // block.views must be non-null here; each null element is written as JSON null, so the
        // list round-trips with its gaps.
        for (Object view : block.views) {
            if (view == null) {
                jsonWriter.nullValue();
                continue;
            }
            jsonAdapter.toJson(jsonWriter, customScalarAdapters, view);
        }
        jsonWriter.endArray();
    }
}
