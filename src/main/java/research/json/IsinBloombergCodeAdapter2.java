/*
 * Converts Security between the object and two string fields of an already opened JSON object. It
 * reads with nextString until selectName returns something other than 0 or 1, and writes both keys
 * with the non-null string adapter.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery.Security;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Maps Security to the keys "isin" and "bloombergCode".
 */
public final class IsinBloombergCodeAdapter2 implements Adapter<Security> {
    public static final IsinBloombergCodeAdapter2 INSTANCE = new IsinBloombergCodeAdapter2();
    public static final List<String> fieldNames = CollectionsKt.listOf("isin", "bloombergCode");

    @Override // apollo.json.adapter.JsonAdapter
    public Security fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String str = null;
        String str2 = null;
        while (true) {
            // 0 stores isin and 1 stores bloombergCode. A repeated key overwrites the earlier
            // string, and a missing key stays null.
            int X0 = reader.selectName(fieldNames);
            if (X0 == 0) {
                Adapter<String> jsonAdapter = Adapters.StringAdapter;
                str = reader.nextString();
            } else if (X0 != 1) {
                // Security receives isin and then bloombergCode, the same order as fieldNames.
                return new Security(str, str2);
            } else {
                Adapter<String> jsonAdapter2 = Adapters.StringAdapter;
                str2 = reader.nextString();
            }
        }
    }

    @Override // apollo.json.adapter.JsonAdapter
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Security value) throws IOException {
        writer.name("isin");
        Adapter<String> jsonAdapter = Adapters.StringAdapter;
        // One StringAdapter instance is reused for both values, and they are written in fieldNames
        // order.
        jsonAdapter.toJson(writer, customScalarAdapters, value.isin);
        writer.name("bloombergCode");
        jsonAdapter.toJson(writer, customScalarAdapters, value.bloombergCode);
    }
}
