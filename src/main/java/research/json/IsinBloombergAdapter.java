/*
 * Maps PublicationsUnqualifiedQuery.MetadataSecurity to and from a JSON object with two string
 * fields, isin and bloombergCode. fromJson collects them in whatever order they arrive and returns
 * when no known field remains. toJson emits them in KEYS order.
 */
package research.json;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import inv.feature.infoservice.research.impl.data.PublicationsUnqualifiedQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IsinBloombergAdapter implements Adapter {
    public static final IsinBloombergAdapter INSTANCE = new IsinBloombergAdapter();
    public static final List<String> KEYS = CollectionsKt.listOf(new String[]{"isin", "bloombergCode"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            // Index 0 stores isin and index 1 stores bloombergCode. Any other index returns the
            // security with the values seen so far, so {"isin":"a"} gives a null bloombergCode. A
            // later duplicate overwrites an earlier value.
            int index = jsonReader.selectName(KEYS);
            if (index == 0) {
                isin = jsonReader.nextString();
            } else if (index != 1) {
                return new PublicationsUnqualifiedQuery.MetadataSecurity(isin, bloombergCode);
            } else {
                bloombergCode = jsonReader.nextString();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsUnqualifiedQuery.MetadataSecurity security = (PublicationsUnqualifiedQuery.MetadataSecurity) value;
        // isin is written first, then bloombergCode, matching KEYS. No object is opened here.
        writer.name("isin");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, security.isin);
        writer.name("bloombergCode");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, security.bloombergCode);
    }
}
