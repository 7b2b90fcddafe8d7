/*
 * Converts GetWelveLioQuery.Block to and from JSON for Apollo's adapter calls. fromJson walks the
 * current object name by name. It hands the nested metadata object to TitledItemAdapter and each
 * views element to ContentBAdapter, each wrapped in an ObjectAdapter, and builds the Block once a
 * name matches neither entry. toJson writes the same two names in NAMES order through the same
 * wrapped adapters. Neither method opens or closes the surrounding object, so the caller must do
 * that around them.
 */
package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioQuery;
import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes a Block of GetWelveLioQuery: a blockMetadata object plus a views array of
 * ContentB.
 */
public final class BlockAdapter implements Adapter {
    public static final BlockAdapter INSTANCE = new BlockAdapter();
    /**
     * Positions matter: selectName returns 0 for blockMetadata and 1 for views, and fromJson
     * branches on those numbers.
     */
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    /**
     * Keys may arrive in any order, and a repeated key replaces the earlier value. A key never
     * seen leaves its local null, so an object with no views gives a Block whose views is null.
     */
    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters) throws IOException {
        List listReadJsonArray = null;
        GetWelveLioQuery.BlockMetadata metadata = null;
        while (true) {
            int iX0 = jsonReader.selectName(NAMES);
            if (iX0 == 0) {
                metadata = (GetWelveLioQuery.BlockMetadata) new ObjectAdapter<>(TitledItemAdapter.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
            } else if (iX0 != 1) {
                // Any index other than 0 or 1 ends the object and returns what has been collected.
                return new GetWelveLioQuery.Block(metadata, listReadJsonArray);
            } else {
                ObjectAdapter adapterOf = new ObjectAdapter<>(ContentBAdapter.INSTANCE, false);
                // The loop below appends to the returned list until hasNext is false, and then
                // endArray closes the array. readJsonArray is therefore expected to leave the
                // reader inside the array with a list that accepts add.
                listReadJsonArray = AppUtils.readJsonArray(jsonReader);
                while (jsonReader.hasNext()) {
                    listReadJsonArray.add(adapterOf.fromJson(jsonReader, customScalarAdapters));
                }
                jsonReader.endArray();
            }
        }
    }

    /**
     * Writes blockMetadata, then views. views is iterated directly, so it must be non-null here,
     * and an empty list writes an empty array.
     */
    @Override
    public final void toJson(JsonWriter jsonWriter, com.apollographql.apollo3.api.CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GetWelveLioQuery.Block getWelveLioQuery_block = (GetWelveLioQuery.Block) value;
        jsonWriter.name("blockMetadata");
        new ObjectAdapter<>(TitledItemAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, getWelveLioQuery_block.blockMetadata);
        jsonWriter.name("views");
        ObjectAdapter adapterOf = new ObjectAdapter<>(ContentBAdapter.INSTANCE, false);
        jsonWriter.beginArray();
        Iterator<GetWelveLioQuery.View> it = getWelveLioQuery_block.views.iterator();
        while (it.hasNext()) {
            adapterOf.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
    }
}
