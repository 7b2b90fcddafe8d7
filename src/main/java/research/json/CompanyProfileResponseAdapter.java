/*
 * Maps a JSON object holding one "companyProfile" member to CompanyProfileQuery.Data and back.
 * fromJson reads while selectName keeps matching that key and hands the nested object to
 * CompanyProfileAdapter through ObjectAdapter. toJson writes the same key and uses JSON null when
 * the profile is absent.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.CompanyProfileQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CompanyProfileResponseAdapter implements Adapter {
    public static final CompanyProfileResponseAdapter INSTANCE = new CompanyProfileResponseAdapter();
    /**
     * There is a single name, so selectName gives 0 for it, and any other result ends the read
     * loop.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("companyProfile");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        CompanyProfileQuery.CompanyProfile companyProfile = null;
        // Because this is a loop, a repeated key overwrites the earlier value. If the key never
        // appears, Data is built with a null companyProfile.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter companyProfileAdapter = new ObjectAdapter<>(CompanyProfileAdapter.INSTANCE, false);
            if ((Object) companyProfileAdapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable");
            }
            Object parsedCompanyProfile;
            // A JSON null is consumed here, so CompanyProfileAdapter is only ever asked to read an
            // actual object.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                parsedCompanyProfile = null;
            } else {
                parsedCompanyProfile = companyProfileAdapter.fromJson(reader, customScalarAdapters);
            }
            companyProfile = (CompanyProfileQuery.CompanyProfile) parsedCompanyProfile;
        }
        return new CompanyProfileQuery.Data(companyProfile);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        // value must be a CompanyProfileQuery.Data; any other type fails this cast with
        // ClassCastException.
        CompanyProfileQuery.Data data = (CompanyProfileQuery.Data) value;
        writer.name("companyProfile");
        ObjectAdapter companyProfileAdapter = new ObjectAdapter<>(CompanyProfileAdapter.INSTANCE, false);
        if ((Object) companyProfileAdapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable");
        }
        CompanyProfileQuery.CompanyProfile companyProfile = data.companyProfile;
        // A null profile still writes the key, as JSON null, which fromJson reads back as null.
        if (companyProfile == null) {
            writer.nullValue();
        } else {
            companyProfileAdapter.toJson(writer, customScalarAdapters, companyProfile);
        }
    }
}
