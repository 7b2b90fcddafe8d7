package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.BlockMetadataSummary;
import kotlin.collections.CollectionsKt;

/**
 * Maps an object with contentFormat and content fields to and from BlockMetadataSummary.
 */
public final class FormatContentJsonAdapter implements w6.a_2 {
    public static final FormatContentJsonAdapter INSTANCE = new FormatContentJsonAdapter();
    /**
     * Positions here drive fromJson: 0 is contentFormat and 1 is content. Reordering the list
     * swaps the two fields on read.
     */
    public static final List<String> NAMES = CollectionsKt.listOf("contentFormat", "content");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String contentFormat = null;
        String content = null;
        while (true) {
            int index = reader.selectName(NAMES);
            // Any other index ends the object. A field never seen stays null, and a repeated key
            // keeps its last value.
            if (index != 0) {
                if (index != 1) {
                    return new BlockMetadataSummary(contentFormat, content);
                }
                content = w6.b_2.e.fromJson(reader, customScalarAdapters);
            } else {
                contentFormat = w6.b_2.e.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        BlockMetadataSummary summary = (BlockMetadataSummary) value;
        // Writes only the two name/value pairs, in NAMES order. The enclosing object is not opened
        // or closed here.
        jsonWriter.name("contentFormat");
        w6.o_2<String> nullableAdapter = w6.b_2.e;
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, summary.contentFormat);
        jsonWriter.name("content");
        nullableAdapter.toJson(jsonWriter, customScalarAdapters, summary.content);
    }
}
