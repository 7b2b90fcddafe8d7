/*
 * Maps PublicationsUnqualifiedQuery.BlockMetadataSecurity to and from a JSON object with the
 * string fields isin and bloombergCode. fromJson reads each with nextString when its key is
 * selected and builds the object once no listed key remains. toJson writes isin, then
 * bloombergCode, through Adapters.StringAdapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SecurityCodeItemAdapter implements Adapter {
    public static final SecurityCodeItemAdapter INSTANCE = new SecurityCodeItemAdapter();
    /**
     * The list order fixes the indices fromJson tests: 0 for isin and 1 for bloombergCode.
     */
    public static final List<String> fieldNames = CollectionsKt.listOf(new String[]{"isin", "bloombergCode"});

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            // Results 0 and 1 assign a field and loop again; any other result ends the loop
            // through the return.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName == 0) {
                Adapter stringAdapter = Adapters.StringAdapter;
                isin = jsonReader.nextString();
            } else if (selectName != 1) {
                // For example, {"bloombergCode":"B"} yields BlockMetadataSecurity(null, "B").
                return new inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSecurity(isin, bloombergCode);
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                bloombergCode = jsonReader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSecurity blockMetadataSecurity = (inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery.BlockMetadataSecurity) value;
        jsonWriter.name("isin");
        Adapter stringAdapter = Adapters.StringAdapter;
        // StringAdapter is non-nullable, so isin and bloombergCode are expected to be non-null
        // here.
        stringAdapter.toJson(jsonWriter, customScalarAdapters, blockMetadataSecurity.isin);
        jsonWriter.name("bloombergCode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, blockMetadataSecurity.bloombergCode);
    }
}
