package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.CompanyProfile;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfile;
import kotlin.collections.CollectionsKt;

/**
 * Wraps a single companyProfile field into GuestCompanyProfile.
 */
public final class CompanyProfileWrapperJsonAdapter implements w6.a_2 {
    public static final CompanyProfileWrapperJsonAdapter INSTANCE = new CompanyProfileWrapperJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("companyProfile");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CompanyProfile companyProfile = null;
        // Stops at the first index other than 0. An absent key leaves companyProfile null, and a
        // repeated key keeps the last value. No JSON null check is made before the nested adapter
        // runs.
        while (reader.selectName(NAMES) == 0) {
            companyProfile = (CompanyProfile) w6.b_2.a(MetadataContentAdapter2.INSTANCE).fromJson(reader, customScalarAdapters);
        }
        return new GuestCompanyProfile(companyProfile);
    }

    @Override
    public final void toJson(a7.d_2 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        GuestCompanyProfile guestCompanyProfile = (GuestCompanyProfile) value;
        // The profile goes straight to the nested adapter, with no null branch here.
        jsonWriter.name("companyProfile");
        w6.b_2.a(MetadataContentAdapter2.INSTANCE).toJson(jsonWriter, customScalarAdapters, guestCompanyProfile.companyProfile);
    }
}
