package research.json;

import a7.d_2;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import apollo.json.adapter.a_2;
import apollo.json.adapter.b_2;
import apollo.json.adapter.o_2;
import apollo.json.adapter.p;

/**
 * Top-level adapter for CompanyProfileQuery.Data. The "companyProfile" object is handed to
 * CompanyProfileAdapter.
 */
public final class CompanyProfileResponseAdapter implements a_2 {
    public static final CompanyProfileResponseAdapter INSTANCE = new CompanyProfileResponseAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("companyProfile");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CompanyProfileQuery.CompanyProfile companyProfile = null;
        // Loops while the selected name is "companyProfile"; any other index ends parsing. If the
        // key never appears, Data holds a null profile.
        while (reader.selectName(FIELD_NAMES) == 0) {
            p companyProfileAdapter = b_2.a(CompanyProfileAdapter.INSTANCE);
            if ((Object) companyProfileAdapter instanceof o_2) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object parsedCompanyProfile;
            // A JSON null bypasses CompanyProfileAdapter, so that adapter is only called on
            // non-null values.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.j();
                parsedCompanyProfile = null;
            } else {
                parsedCompanyProfile = companyProfileAdapter.fromJson(reader, customScalarAdapters);
            }
            companyProfile = (CompanyProfileQuery.CompanyProfile) parsedCompanyProfile;
        }
        return new CompanyProfileQuery.Data(companyProfile);
    }

    @Override
    public final void toJson(d_2 writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        CompanyProfileQuery.Data data = (CompanyProfileQuery.Data) value;
        writer.name("companyProfile");
        p companyProfileAdapter = b_2.a(CompanyProfileAdapter.INSTANCE);
        if ((Object) companyProfileAdapter instanceof o_2) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        CompanyProfileQuery.CompanyProfile companyProfile = data.companyProfile;
        // A null profile is written as an explicit JSON null, so the key is emitted even then.
        if (companyProfile == null) {
            writer.nullValue();
        } else {
            companyProfileAdapter.toJson(writer, customScalarAdapters, companyProfile);
        }
    }
}
