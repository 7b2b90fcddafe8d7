/*
 * Maps the guest profile's Analyst to and from a JSON object with id, primary and name. The JSON
 * key id is held in the analystId field in both directions, so renaming either side must keep that
 * pairing. Input keys may come in any order, and output follows the key list.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrimaryNamedSummaryAdapter implements Adapter {
    public static final PrimaryNamedSummaryAdapter INSTANCE = new PrimaryNamedSummaryAdapter();
    /**
     * fromJson reads index 0 into analystId, index 1 into primary and index 2 into name.
     */
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"id", "primary", "name"});

    @Override
    public inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Analyst fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String analystId = null;
        Boolean primary = null;
        String name = null;
        while (true) {
            int index = reader.selectName(KEYS);

            if (index == 0) {
                analystId = reader.nextString();
            } else if (index == 1) {
                // A JSON null for primary is stored as null through the nullable Boolean adapter,
                // while id and name use nextString.
                primary = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // This is reached once the fields run out, and keys never seen leave their values
                // null.
                return new inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Analyst(analystId, primary, name);
            } else {
                name = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Analyst value = (inv.feature.infoservice.research.impl.data.GuestCompanyProfileQuery.Analyst) obj;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.analystId);
        writer.name("primary");
        Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primary);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
    }
}
