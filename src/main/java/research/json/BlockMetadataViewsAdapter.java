/*
 * Converts CompanyProfileQuery.Block to and from the JSON fields "blockMetadata" and "views". The
 * metadata object goes through IdTypeTitleAdapter wrapped in an ObjectAdapter, and each element of
 * the views array goes through ContentWrapperAdapter3 wrapped the same way. The Block's own fields
 * are read and written without braces, so the caller opens and closes the enclosing object.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import apollo.json.helper.AppUtils;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;
import kotlin.collections.CollectionsKt;

public final class BlockMetadataViewsAdapter implements Adapter {

    public static final BlockMetadataViewsAdapter INSTANCE = new BlockMetadataViewsAdapter();
    /**
     * Order matters: fromJson maps index 0 to blockMetadata and index 1 to views, so reordering
     * these names would swap the branches.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("blockMetadata", "views");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CompanyProfileQuery.BlockMetadata blockMetadata = null;
        ArrayList list = null;
        while (true) {
            // Fields may arrive in either order, and a repeated field reassigns its local. The
            // first result outside 0 and 1 builds the Block, so if "views" never appeared the
            // Block gets a null list.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                // With buffering off, ObjectAdapter opens and closes the nested object around
                // IdTypeTitleAdapter's field reads.
                blockMetadata = (CompanyProfileQuery.BlockMetadata) new ObjectAdapter<>(IdTypeTitleAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else if (selectName != 1) {
                return new CompanyProfileQuery.Block(blockMetadata, list);
            } else {
                Adapter adapterOf = new ObjectAdapter<>(ContentWrapperAdapter3.INSTANCE, false);
                if (!(adapterOf instanceof NullableAdapter)) {
                    list = AppUtils.readJsonArray(reader);
                    // Items are appended until hasNext reports no more elements, and endArray then
                    // closes the array. A JSON null element becomes a null entry without reaching
                    // the object adapter, so [null, {...}] yields a two-element list whose first
                    // entry is null.
                    while (reader.hasNext()) {
                        Object item;
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            item = null;
                        } else {
                            item = adapterOf.fromJson(reader, customScalarAdapters);
                        }
                        list.add(item);
                    }
                    reader.endArray();
                } else {
                    throw new IllegalStateException("The adapter is already nullable".toString());
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        CompanyProfileQuery.Block value = (CompanyProfileQuery.Block) obj;
        jsonWriter.name("blockMetadata");
        // Fields are written in the fixed order blockMetadata then views, whatever order they were
        // read in.
        new ObjectAdapter<>(IdTypeTitleAdapter.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, value.blockMetadata);
        jsonWriter.name("views");
        Adapter adapterOf = new ObjectAdapter<>(ContentWrapperAdapter3.INSTANCE, false);
        if (!(adapterOf instanceof NullableAdapter)) {
            jsonWriter.beginArray();
            for (Object view : value.views) {
                // Null entries are written as JSON null, so the array keeps its length and
                // positions on a round trip.
                if (view == null) {
                    jsonWriter.nullValue();
                } else {
                    adapterOf.toJson(jsonWriter, customScalarAdapters, view);
                }
            }
            jsonWriter.endArray();
            return;
        }
        throw new IllegalStateException("The adapter is already nullable".toString());
    }
}
