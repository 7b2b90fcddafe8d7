/*
 * Converts the JSON field companyProfile to a CompanyProfileQuery.CompanyProfile and back. The
 * nested object is handed to MetadataContentAdapter through an ObjectAdapter, which reads and
 * writes that object's braces. This adapter never opens or closes its own object, so its caller
 * must already be inside it.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CompanyProfileAdapter implements Adapter {
    public static final CompanyProfileAdapter INSTANCE = new CompanyProfileAdapter();
    public static final List<String> fieldNames = CollectionsKt.listOf("companyProfile");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CompanyProfileQuery.CompanyProfile1 companyProfile = null;
        // Loops while the next known name is companyProfile. A repeated key overwrites the earlier
        // value, and an absent key leaves null for the constructor.
        while (reader.selectName(fieldNames) == 0) {
            companyProfile = (CompanyProfileQuery.CompanyProfile1) new ObjectAdapter<>(MetadataContentAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new CompanyProfileQuery.CompanyProfile(companyProfile);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CompanyProfileQuery.CompanyProfile profile = (CompanyProfileQuery.CompanyProfile) value;
        writer.name("companyProfile");
        // Only the name and value are written here; the braces of the enclosing object come from
        // whoever calls toJson.
        new ObjectAdapter<>(MetadataContentAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, profile.companyProfile);
    }
}
