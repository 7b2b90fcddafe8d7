/*
 * Reads and writes PublicationAnalyticsOldQuery.Security3 as its "isin" and "bloombergCode" string
 * fields, without opening or closing the surrounding object. The read loop stores values by their
 * FIELD_NAMES position and builds the Security3 once selectName returns anything else. The write
 * emits both fields with the non-nullable string adapter.
 */
package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import kotlin.collections.CollectionsKt;

public final class IsinBloombergItemAdapter implements Adapter {

    public static final IsinBloombergItemAdapter INSTANCE = new IsinBloombergItemAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("isin", "bloombergCode");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        // Both start null, so a missing field reaches the Security3 constructor as null.
        String isin = null;
        String bloombergCode = null;
        while (true) {
            // Index 0 is "isin", and any result other than 0 or 1 ends the read, so only 1 reaches
            // the final branch for "bloombergCode".
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                isin = reader.nextString();
            } else if (selectName != 1) {
                return new PublicationAnalyticsOldQuery.Security3(isin, bloombergCode);
            } else {
                bloombergCode = reader.nextString();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationAnalyticsOldQuery.Security3 value = (PublicationAnalyticsOldQuery.Security3) obj;
        jsonWriter.name("isin");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.isin);
        jsonWriter.name("bloombergCode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.bloombergCode);
    }
}
