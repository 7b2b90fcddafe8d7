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
 * Reads and writes PublicationsQuery.Security as an object with "isin" and "bloombergCode".
 */
public final class IsinCodeAdapter implements Adapter {
    public static final IsinCodeAdapter INSTANCE = new IsinCodeAdapter();
    /**
     * Index 0 from selectName sets isin and 1 sets bloombergCode, so this order must match the
     * branches.
     */
    public static final List<String> questions = CollectionsKt.listOf(new String[]{"isin", "bloombergCode"});

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws IOException {
        String isin = null;
        String bloombergCode = null;
        while (true) {
            int n = jsonReader.selectName(questions);
            // Results other than 0 or 1 end the loop. Absent keys stay null, and a duplicate key
            // keeps its last value.
            if (n != 0) {
                if (n != 1) break;
                Adapter ja = Adapters.StringAdapter;
                bloombergCode = jsonReader.nextString();
                continue;
            }
            Adapter ja = Adapters.StringAdapter;
            isin = jsonReader.nextString();
        }
        return new PublicationsQuery.Security(isin, bloombergCode);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        PublicationsQuery.Security security = (PublicationsQuery.Security) value;
        jsonWriter.name("isin");
        Adapter ja = Adapters.StringAdapter;
        ja.toJson(jsonWriter, customScalarAdapters, security.isin);
        jsonWriter.name("bloombergCode");
        ja.toJson(jsonWriter, customScalarAdapters, security.bloombergCode);
    }
}
