/*
 * Maps the data object, whose one field guestCompanyProfile may be null, to a Data value and back.
 * Non-null values are delegated to CompanyProfileWrapperJsonAdapter inside an ObjectAdapter, so
 * the chain runs from Data to GuestCompanyProfile to CompanyProfile. Null is handled here rather
 * than by a NullableAdapter: on read a NULL token is consumed and stored as null, and on write a
 * null field becomes a JSON null.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Data;
import inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.GuestCompanyProfile;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class GuestCompanyProfileWrapperJsonAdapter implements Adapter {
    public static final GuestCompanyProfileWrapperJsonAdapter INSTANCE = new GuestCompanyProfileWrapperJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("guestCompanyProfile");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        GuestCompanyProfile guestCompanyProfile = null;
        // A fresh ObjectAdapter is built on each pass. The loop ends at the first name that is not
        // guestCompanyProfile, leaving the field null if it never appeared.
        while (reader.selectName(NAMES) == 0) {
            ObjectAdapter adapter = new ObjectAdapter<>(CompanyProfileWrapperJsonAdapter.INSTANCE, false);
            // Throws IllegalStateException if the wrapped adapter is a NullableAdapter, since the null
            // branch below is handled here.
            if ((Object) adapter instanceof NullableAdapter) {
                throw new IllegalStateException("The adapter is already nullable".toString());
            }
            Object parsed;
            // peek does not advance the reader, so nextNull is needed to step past the null value
            // before the next selectName. Handing the null to ObjectAdapter instead would make it
            // expect an object there.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                parsed = null;
            } else {
                parsed = adapter.fromJson(reader, customScalarAdapters);
            }
            guestCompanyProfile = (GuestCompanyProfile) parsed;
        }
        return new Data(guestCompanyProfile);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        Data data = (Data) value;
        jsonWriter.name("guestCompanyProfile");
        ObjectAdapter adapter = new ObjectAdapter<>(CompanyProfileWrapperJsonAdapter.INSTANCE, false);
        if ((Object) adapter instanceof NullableAdapter) {
            throw new IllegalStateException("The adapter is already nullable".toString());
        }
        GuestCompanyProfile guestCompanyProfile = data.guestCompanyProfile;
        if (guestCompanyProfile == null) {
            jsonWriter.nullValue();
        } else {
            adapter.toJson(jsonWriter, customScalarAdapters, guestCompanyProfile);
        }
    }
}
