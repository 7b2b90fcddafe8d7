/*
 * Converts a JSON object holding a single companyProfile field into a GuestCompanyProfile, and
 * back again. Both directions delegate the nested object to MetadataContentAdapter2 inside an
 * ObjectAdapter, which opens and closes the inner JSON object around it. This adapter reads and
 * writes only the fields, so the reader or writer must already be inside the outer object when it
 * is called.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.CompanyProfile;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.GuestCompanyProfile;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class CompanyProfileWrapperJsonAdapter implements Adapter {
    public static final CompanyProfileWrapperJsonAdapter INSTANCE = new CompanyProfileWrapperJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("companyProfile");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CompanyProfile companyProfile = null;
        // The loop runs only while the next name is companyProfile. A repeated key overwrites the
        // earlier value, and if the key never appears, companyProfile stays null in the result.
        while (reader.selectName(NAMES) == 0) {
            companyProfile = (CompanyProfile) new ObjectAdapter<>(MetadataContentAdapter2.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        return new GuestCompanyProfile(companyProfile);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GuestCompanyProfile guestCompanyProfile = (GuestCompanyProfile) value;
        jsonWriter.name("companyProfile");
        new ObjectAdapter<>(MetadataContentAdapter2.INSTANCE, false).toJson(jsonWriter, customScalarAdapters, guestCompanyProfile.companyProfile);
    }
}
