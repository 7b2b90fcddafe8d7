/*
 * Converts between a Chapter and the body of a JSON object that holds one array of block objects,
 * sending every non-null element through BlockMetadataViewsAdapter wrapped in an ObjectAdapter.
 * Both directions work inside an object the caller has already opened, so fromJson only selects
 * keys and toJson only writes a name and its array. Null array elements pass through as nulls in
 * both directions.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Chapter;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps a Chapter to and from a single "blocks" array whose elements go through BlockMetadataViewsAdapter.
 */
public final class BlocksAdapter implements Adapter<Chapter> {
    public static final BlocksAdapter INSTANCE = new BlocksAdapter();
    /**
     * Sole key this adapter recognises; selectName returns 0 for it, and that is the value the
     * fromJson loop tests.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("blocks");

    @Override // apollo.json.adapter.JsonAdapter
    public Chapter fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        ArrayList list = null;
        // The loop repeats while the next selected key is "blocks" and stops on any other result.
        // If the key never appears, the list stays null and the Chapter is built with null. A
        // repeated "blocks" key replaces the list, so the last one wins.
        while (reader.selectName(fieldNames) == 0) {
            ObjectAdapter blockAdapter = new ObjectAdapter<>(BlockMetadataViewsAdapter.INSTANCE, false);
            // Refuses an adapter that already accepts null, because the loop below does its own
            // null check for each element.
            if ((Object) blockAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            // The reader must be inside the array after this call, since no beginArray follows and
            // the endArray below closes it; the returned list collects the decoded elements.
            list = AppUtils.readJsonArray(reader);
            // Null entries are kept as null elements
            while (reader.hasNext()) {
                Object element;
                // A NULL token is consumed with nextNull and stored as a null element, so the
                // reader has moved on before the next hasNext check.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull();
                    element = null;
                } else {
                    element = blockAdapter.fromJson(reader, customScalarAdapters);
                }
                list.add(element);
            }
            reader.endArray();
        }
        return new Chapter(list);
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Chapter value) throws IOException {
        writer.name("blocks");
        ObjectAdapter blockAdapter = new ObjectAdapter<>(BlockMetadataViewsAdapter.INSTANCE, false);
        if ((Object) blockAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // value.blocks is iterated with no null check, so the Chapter being written must carry a
        // list.
        Iterable blocks = value.blocks;
        writer.beginArray();
        for (Object block : blocks) {
            // Null elements are written as JSON null instead of going to the block adapter, which
            // mirrors the NULL token check in fromJson.
            if (block == null) {
                writer.nullValue();
                continue;
            }
            blockAdapter.toJson(writer, customScalarAdapters, block);
        }
        writer.endArray();
    }
}
