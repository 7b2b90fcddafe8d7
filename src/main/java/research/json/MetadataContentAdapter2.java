/*
 * Builds a GuestCompanyProfileQuery.CompanyProfile from a JSON object with two nested objects.
 * metadata is decoded by SourceAnalystsAdapter2 and content by ChaptersAdapter3, each wrapped in
 * an unbuffered ObjectAdapter. toJson mirrors the same two delegations in the same order, so a
 * value written by it reads back through fromJson field for field.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MetadataContentAdapter2 implements Adapter {
    public static final MetadataContentAdapter2 INSTANCE = new MetadataContentAdapter2();
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"metadata", "content"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GuestCompanyProfileQuery.Metadata2 metadata = null;
        GuestCompanyProfileQuery.Content content = null;
        while (true) {
            // Index 0 is metadata and index 1 is content. Any other index returns the profile,
            // with an absent field left null and a repeated field taking its last value.
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                // No null check comes before either delegation, so both fields must hold a JSON
                // object rather than null.
                metadata = (GuestCompanyProfileQuery.Metadata2) new ObjectAdapter<>(SourceAnalystsAdapter2.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
            } else if (index != 1) {
                return new GuestCompanyProfileQuery.CompanyProfile(metadata, content);
            } else {
                content = (GuestCompanyProfileQuery.Content) new ObjectAdapter<>(ChaptersAdapter3.INSTANCE, false).fromJson(jsonReader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GuestCompanyProfileQuery.CompanyProfile companyProfile = (GuestCompanyProfileQuery.CompanyProfile) value;
        writer.name("metadata");
        // Each nested value is passed to a fresh ObjectAdapter, which writes the braces around the
        // delegate's fields.
        new ObjectAdapter<>(SourceAnalystsAdapter2.INSTANCE, false).toJson(writer, customScalarAdapters, companyProfile.metadata);
        writer.name("content");
        new ObjectAdapter<>(ChaptersAdapter3.INSTANCE, false).toJson(writer, customScalarAdapters, companyProfile.content);
    }
}
