package research.json;

import com.apollographql.apollo3.api.g_2;
import com.apollographql.apollo3.api.json.JsonReader;

import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import json.NonNullAdapter;
import apollo.json.adapter.NullableAdapter;
import apollo.json.helper.AppUtils;
import inv.feature.infoservice.research.impl.data.Chapter;
import json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps a Chapter to and from a single "blocks" array whose elements go through ApiModule.
 */
public final class BlocksAdapter implements JsonAdapter<Chapter> {
    public static final BlocksAdapter INSTANCE = new BlocksAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("blocks");

    @Override // apollo.json.adapter.JsonAdapter
    public Chapter fromJson(JsonReader reader, g_2 customScalarAdapters) throws IOException {
        ArrayList list = null;
        // Loops only while the index is 0. If "blocks" never appears, the Chapter gets a null
        // list; a repeated key replaces the earlier list.
        while (reader.X0(fieldNames) == 0) {
            NonNullAdapter blockAdapter = Adapters.nonNull(ApiModule.INSTANCE);
            // Nulls are handled here by peeking, so the element adapter must not be a
            // NullableAdapter; if it is, this throws IllegalStateException.
            if ((Object) blockAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            list = AppUtils.beginList(reader);
            // Null entries are kept as null elements
            while (reader.hasNext()) {
                Object element;
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.j();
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
    public void toJson(JsonWriter writer, g_2 customScalarAdapters, Chapter value) throws IOException {
        writer.name("blocks");
        NonNullAdapter blockAdapter = Adapters.nonNull(ApiModule.INSTANCE);
        if ((Object) blockAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        // value.blocks must be non-null, since the for-each would throw NullPointerException on a
        // null list.
        Iterable blocks = value.blocks;
        writer.beginArray();
        for (Object block : blocks) {
            // A null element is written as JSON null, keeping array length and positions as they
            // were read.
            if (block == null) {
                writer.nullValue();
                continue;
            }
            blockAdapter.toJson(writer, customScalarAdapters, block);
        }
        writer.endArray();
    }
}
