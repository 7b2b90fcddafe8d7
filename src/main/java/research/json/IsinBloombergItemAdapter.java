package research.json;

import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import apollo.json.adapter.Adapters;
import apollo.json.adapter.JsonAdapter;
import json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import inv.feature.infoservice.research.impl.data.PublicationAnalyticsOldQuery;
import kotlin.collections.CollectionsKt;

/**
 * Maps PublicationAnalyticsOldQuery.Security3 through "isin" and "bloombergCode". Both are written
 * with the non-null string adapter.
 */
public final class IsinBloombergItemAdapter implements JsonAdapter {

    public static final IsinBloombergItemAdapter INSTANCE = new IsinBloombergItemAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("isin", "bloombergCode");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            // By FIELD_NAMES position, 0 is "isin" and 1 is "bloombergCode". Any other index
            // returns immediately, and a field not seen stays null.
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                isin = reader.q0();
            } else if (selectName != 1) {
                return new PublicationAnalyticsOldQuery.Security3(isin, bloombergCode);
            } else {
                bloombergCode = reader.q0();
            }
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        PublicationAnalyticsOldQuery.Security3 value = (PublicationAnalyticsOldQuery.Security3) obj;
        jsonWriter.name("isin");
        JsonAdapter stringAdapter = Adapters.stringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.isin);
        jsonWriter.name("bloombergCode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, value.bloombergCode);
    }
}
