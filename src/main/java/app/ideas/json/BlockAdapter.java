package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetWelveLioQuery;
import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a Block of GetWelveLioQuery: a blockMetadata object plus a views array of
 * ContentB.
 */
public final class BlockAdapter implements w6.a_2 {
    public static final BlockAdapter INSTANCE = new BlockAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        List listReadJsonArray = null;
        GetWelveLioQuery.BlockMetadata metadata = null;
        while (true) {
            int iX0 = jsonReader.X0(NAMES);
            if (iX0 == 0) {
                metadata = (GetWelveLioQuery.BlockMetadata) w6.b_2.a(TitledItemAdapter.INSTANCE).fromJson(jsonReader, customScalarAdapters);
            } else if (iX0 != 1) {
                return new GetWelveLioQuery.Block(metadata, listReadJsonArray);
            } else {
                w6.p adapterOf = w6.b_2.a(ContentBAdapter.INSTANCE);
                // Elements are added to the list this returns, so it must accept additions. If
                // views never appears, the Block gets a null list.
                listReadJsonArray = AppUtils.readJsonArray(jsonReader);
                while (jsonReader.hasNext()) {
                    listReadJsonArray.add(adapterOf.fromJson(jsonReader, customScalarAdapters));
                }
                // Closes views so the reader is back inside the Block object before the next name
                // is selected.
                jsonReader.endArray();
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, com.apollographql.apollo3.api.g_2 customScalarAdapters, Object value) throws IOException {
        GetWelveLioQuery.Block getWelveLioQuery_block = (GetWelveLioQuery.Block) value;
        jsonWriter.name("blockMetadata");
        w6.b_2.a(TitledItemAdapter.INSTANCE).toJson(jsonWriter, customScalarAdapters, getWelveLioQuery_block.blockMetadata);
        jsonWriter.name("views");
        w6.p adapterOf = w6.b_2.a(ContentBAdapter.INSTANCE);
        jsonWriter.beginArray();
        // views is iterated directly, so it must be non-null when writing. An empty list writes an
        // empty array.
        Iterator<GetWelveLioQuery.ContentB> it = getWelveLioQuery_block.views.iterator();
        while (it.hasNext()) {
            adapterOf.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
    }
}
