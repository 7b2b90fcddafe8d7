package research.json;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.CustomScalarAdapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import inv.feature.infoservice.research.impl.data.PublicationsQuery;

import java.io.IOException;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes PublicationsQuery.Security2 as an object with "isin" and "bloombergCode".
 */
public final class IsinBloombergCodeAdapter3 implements Adapter {
    public static final IsinBloombergCodeAdapter3 INSTANCE = new IsinBloombergCodeAdapter3();
    /**
     * selectName returns the position in this list: 0 sets isin and 1 sets bloombergCode. Keep
     * this order in step with the branches below.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"isin", "bloombergCode"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Any result other than 0 or 1 ends the loop. Absent keys stay null, and a duplicate
            // key keeps its last value.
            if (n != 0) {
                if (n != 1) break;
                Adapter ja = Adapters.StringAdapter;
                bloombergCode = jsonReader.nextString();
                continue;
            }
            Adapter ja = Adapters.StringAdapter;
            isin = jsonReader.nextString();
        }
        return new PublicationsQuery.Security2(isin, bloombergCode);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Security2 securityRef = (PublicationsQuery.Security2) value;
        jsonWriter.name("isin");
        Adapter ja = Adapters.StringAdapter;
        ja.toJson(jsonWriter, customScalarAdapters, securityRef.isin);
        jsonWriter.name("bloombergCode");
        ja.toJson(jsonWriter, customScalarAdapters, securityRef.bloombergCode);
    }
}
