/*
 * Converts a GuestCompanyProfileQuery.Block between JSON and objects: fromJson reads the fields
 * blockMetadata and views, and toJson writes them back in that order. blockMetadata goes through
 * BlockMetadataAdapter, and each views element goes through ContentWrapperAdapter4; each of these
 * is wrapped in a non-nullable ObjectAdapter that opens and closes the nested object's braces. The
 * views array keeps JSON nulls as null entries in place, so element positions match between
 * reading and writing.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlockAdapter implements Adapter {
    public static final BlockAdapter INSTANCE = new BlockAdapter();
    /**
     * The order fixes the indices fromJson tests: selectName returns 0 for blockMetadata and 1 for
     * views.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"blockMetadata", "views"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList views = null;
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.BlockMetadata blockMetadata = null;
        while (true) {
            // Any result other than 0 or 1 ends the loop and builds the Block, so a field absent
            // from the JSON leaves its local null.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                blockMetadata = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.BlockMetadata) new ObjectAdapter<>(BlockMetadataAdapter.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
            } else if (selectName != 1) {
                return new inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Block(blockMetadata, views);
            } else {
                Adapter viewAdapter = new ObjectAdapter<>(ContentWrapperAdapter4.INSTANCE, false);
                // An adapter that is already nullable must not be wrapped again
                if ((Object) viewAdapter instanceof NullableAdapter) {
                    throw new IllegalStateException("The adapter is already nullable");
                }
                // The list comes from AppUtils.readJsonArray. The loop below appends one entry per
                // element until hasNext is false, and endArray must follow to close the array
                // before the next name is selected.
                views = AppUtils.readJsonArray(jsonReader);
                while (jsonReader.hasNext()) {
                    Object view;
                    // A JSON null is consumed with nextNull and stored as null, so [{...}, null]
                    // gives a two-entry list whose second entry is null.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.nextNull();
                        view = null;
                    } else {
                        view = viewAdapter.fromJson(jsonReader, customScalarAdapters);
                    }
                    views.add(view);
                }
                jsonReader.endArray();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // Writes blockMetadata first and views second. block.views must be non-null here because
        // the loop iterates it directly.
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Block block = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Block) value;
        jsonWriter.name("blockMetadata");
        new ObjectAdapter<>(BlockMetadataAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, block.blockMetadata);
        jsonWriter.name("views");
        Adapter viewAdapter = new ObjectAdapter<>(ContentWrapperAdapter4.INSTANCE, false);
        if ((Object) viewAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        jsonWriter.beginArray();
        for (Object view : block.views) {
            // Null entries are written as JSON null rather than skipped, which matches how
            // fromJson reads them.
            if (view == null) {
                jsonWriter.nullValue();
                continue;
            }
            viewAdapter.toJson(jsonWriter, customScalarAdapters, view);
        }
        jsonWriter.endArray();
    }
}
