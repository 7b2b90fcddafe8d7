/*
 * Converts GuestCompanyProfileQuery.Chapter, a JSON object that holds a single blocks array, to
 * and from objects. Each non-null array element goes to BlockAdapter through a non-nullable
 * ObjectAdapter, while JSON nulls are kept as null entries in their positions. toJson walks the
 * list in order and writes the same shape that fromJson reads.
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

public final class BlocksAdapter2 implements Adapter {
    public static final BlocksAdapter2 INSTANCE = new BlocksAdapter2();
    public static final List<String> fieldNames = CollectionsKt.listOf("blocks");

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList blocks = null;
        while (true) {
            // blocks is the only listed name, at index 0. Any other result returns the Chapter,
            // with blocks still null if the key never appeared.
            if (jsonReader.selectName(fieldNames) != 0) {
                return new inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Chapter(blocks);
            }
            Adapter blockAdapter = new ObjectAdapter<>(BlockAdapter.INSTANCE, false);
            // An adapter that is already nullable must not be wrapped again
            if ((Object) blockAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // The list comes from AppUtils.readJsonArray. Elements are then added one by one until
            // hasNext is false, and endArray closes the array before the next name is selected.
            blocks = AppUtils.readJsonArray(jsonReader);
            while (jsonReader.hasNext()) {
                Object block;
                // A null element is consumed and stored as null, so [null, {...}] gives two
                // entries, the first of them null.
                if (jsonReader.peek() == JsonReader.Token.NULL) {
                    jsonReader.nextNull();
                    block = null;
                } else {
                    block = blockAdapter.fromJson(jsonReader, customScalarAdapters);
                }
                blocks.add(block);
            }
            jsonReader.endArray();
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Chapter chapter = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Chapter) value;
        jsonWriter.name("blocks");
        Adapter blockAdapter = new ObjectAdapter<>(BlockAdapter.INSTANCE, false);
        if ((Object) blockAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // chapter.blocks must be non-null because it is iterated directly.
        Iterable blocks = chapter.blocks;
        jsonWriter.beginArray();
        for (Object block : blocks) {
            // Null entries become JSON null, which keeps array positions the same as on read.
            if (block == null) {
                jsonWriter.nullValue();
                continue;
            }
            blockAdapter.toJson(jsonWriter, customScalarAdapters, block);
        }
        jsonWriter.endArray();
    }
}
