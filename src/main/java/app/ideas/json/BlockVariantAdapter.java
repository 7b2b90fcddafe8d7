package app.ideas.json;

import com.apollographql.apollo3.api.json.JsonReader;

import app.valvoto.GetGuestWelveLioQuery;
import apollo.json.helper.AppUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a Block of GetGuestWelveLioQuery, using TitledItemBAdapter for metadata and
 * AltContentBAdapter for views.
 */
public final class BlockVariantAdapter implements w6.a_2 {
    public static final BlockVariantAdapter INSTANCE = new BlockVariantAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public final Object fromJson(JsonReader jsonReader, com.apollographql.apollo3.api.g_2 customScalarAdapters) throws IOException {
        List listReadJsonArray = null;
        GetGuestWelveLioQuery.BlockMetadata metadata = null;
        while (true) {
            int iX0 = jsonReader.X0(NAMES);
            if (iX0 == 0) {
                metadata = (GetGuestWelveLioQuery.BlockMetadata) w6.b_2.a(TitledItemBAdapter.INSTANCE).fromJson(jsonReader, customScalarAdapters);
            } else if (iX0 != 1) {
                return new GetGuestWelveLioQuery.Block(metadata, listReadJsonArray);
            } else {
                w6.p adapterOf = w6.b_2.a(AltContentBAdapter.INSTANCE);
                // Elements are added to the list this returns, so it must accept additions. If
                // views never appears, the Block is built with a null list.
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
        GetGuestWelveLioQuery.Block getGuestWelveLioQuery_block = (GetGuestWelveLioQuery.Block) value;
        jsonWriter.name("blockMetadata");
        w6.b_2.a(TitledItemBAdapter.INSTANCE).toJson(jsonWriter, customScalarAdapters, getGuestWelveLioQuery_block.blockMetadata);
        jsonWriter.name("views");
        w6.p adapterOf = w6.b_2.a(AltContentBAdapter.INSTANCE);
        jsonWriter.beginArray();
        // views is iterated directly, so it must be non-null when writing. An empty list writes an
        // empty array.
        Iterator<GetGuestWelveLioQuery.AltContentB> it = getGuestWelveLioQuery_block.views.iterator();
        while (it.hasNext()) {
            adapterOf.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
    }
}
