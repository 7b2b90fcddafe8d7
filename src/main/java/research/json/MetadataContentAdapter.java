package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.CompanyProfileDetails;
import inv.feature.infoservice.research.impl.data.Content;
import inv.feature.infoservice.research.impl.data.Metadata2;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps CompanyProfileDetails to the keys "metadata" and "content", delegating each value to its
 * own nested adapter.
 */
public final class MetadataContentAdapter implements Adapter<CompanyProfileDetails> {
    public static final MetadataContentAdapter INSTANCE = new MetadataContentAdapter();
    /**
     * Index 0 "metadata" goes through AuthorAdapter and index 1 "content" through ContextRunner;
     * keep this order in step with the branches.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf("metadata", "content");

    @Override // apollo.json.adapter.JsonAdapter
    public CompanyProfileDetails fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Metadata2 metadata2 = null;
        Content content = null;
        while (true) {
            // Any other index returns. A key never seen leaves its field null even though each
            // value read is wrapped in Adapters.nonNull.
            int X0 = reader.selectName(fieldNames);
            if (X0 != 0) {
                if (X0 != 1) {
                    return new CompanyProfileDetails(metadata2, content);
                }
                content = (Content) new ObjectAdapter<>(ContextRunner.INSTANCE, false).fromJson(reader, customScalarAdapters);
            } else {
                metadata2 = (Metadata2) new ObjectAdapter<>(AuthorAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CompanyProfileDetails value) throws IOException {
        writer.name("metadata");
        new ObjectAdapter<>(AuthorAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.metadata);
        writer.name("content");
        new ObjectAdapter<>(ContextRunner.INSTANCE, false).toJson(writer, customScalarAdapters, value.content);
    }
}
