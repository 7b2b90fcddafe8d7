/*
 * Converts the isin and bloombergCode string fields of an open JSON object into a Security1, and
 * writes them back in the same order. Reading takes raw strings from reader.nextString, and
 * writing uses Adapters.StringAdapter for each value.
 */
package research.json;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.io.IOException;
import java.util.List;

import inv.feature.infoservice.research.impl.data.PublicationsQuery.Security1;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class IsinBloombergCodeJsonAdapter implements Adapter {
    public static final IsinBloombergCodeJsonAdapter INSTANCE = new IsinBloombergCodeJsonAdapter();
    public static final List<String> NAMES = CollectionsKt.listOf("isin", "bloombergCode");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            // Index 0 fills isin and 1 fills bloombergCode. For example,
            // {"bloombergCode":"b","isin":"i"} sets bloombergCode, then isin, and returns
            // Security1("i", "b") at the next index outside NAMES.
            int index = reader.selectName(NAMES);
            if (index != 0) {
                if (index != 1) {
                    return new Security1(isin, bloombergCode);
                }
                Adapter stringAdapter = Adapters.StringAdapter;
                bloombergCode = reader.nextString();
            } else {
                Adapter stringAdapter = Adapters.StringAdapter;
                isin = reader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        Security1 info = (Security1) value;
        // No null check is made here; each value is passed as is to the string adapter, isin
        // first.
        jsonWriter.name("isin");
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(jsonWriter, customScalarAdapters, info.isin);
        jsonWriter.name("bloombergCode");
        stringAdapter.toJson(jsonWriter, customScalarAdapters, info.bloombergCode);
    }
}
