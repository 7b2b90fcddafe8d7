/*
 * Converts CompanyProfile1 to and from an object that holds two nested objects.
 * SourceAnalystsAdapter and ChapterListAdapter are each wrapped in an ObjectAdapter, so every
 * nested value gets its own enclosing braces, while the outer object is opened by the caller.
 * fromJson fills each slot as its key appears and returns once selectName yields neither index.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.CompanyProfileQuery.CompanyProfile1;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Content;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery.Metadata;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps CompanyProfile1 to the keys "metadata" and "content", delegating each value to its
 * own nested adapter.
 */
public final class MetadataContentAdapter implements Adapter<CompanyProfile1> {
    public static final MetadataContentAdapter INSTANCE = new MetadataContentAdapter();
    /**
     * Index 0 "metadata" goes through SourceAnalystsAdapter and index 1 "content" through ChapterListAdapter;
     * keep this order in step with the branches.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("metadata", "content");

    @Override // apollo.json.adapter.JsonAdapter
    public CompanyProfile1 fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Metadata metadata2 = null;
        Content content = null;
        while (true) {
            // The branch is inverted: a result other than 0 or 1 returns, 1 reads content, and 0
            // falls through to the else and reads metadata.
            int X0 = reader.selectName(fieldNames);
            if (X0 != 0) {
                if (X0 != 1) {
                    return new CompanyProfile1(metadata2, content);
                }
                // A missing key leaves its slot null in the result, and a repeated key is decoded
                // again and replaces the earlier value.
                content = (Content) new ObjectAdapter<>(ChapterListAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else {
                metadata2 = (Metadata) new ObjectAdapter<>(SourceAnalystsAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CompanyProfile1 value) throws IOException {
        writer.name("metadata");
        // value.metadata and value.content go straight to the wrapped adapters with no null
        // branch, so a profile being written needs both nested values.
        new ObjectAdapter<>(SourceAnalystsAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.metadata);
        writer.name("content");
        new ObjectAdapter<>(ChapterListAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.content);
    }
}
